package com.bramerel.mirroreffects.twincamera;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
