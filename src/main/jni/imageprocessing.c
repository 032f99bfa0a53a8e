/*
 * imageprocessing: pixel effects for EffectsActivityMu and MirrorFromPicMu.
 * The pixels are reached through Bitmap.copyPixelsToBuffer and
 * copyPixelsFromBuffer on a direct ByteBuffer, four bytes a pixel: three
 * colour bytes, treated alike, then alpha.
 */
#include <jni.h>
#include <stdlib.h>

/* Copies the bitmap's pixels out into a new buffer; returns its size in bytes, 0 on failure. */
static jint read_pixels(JNIEnv *env, jobject bitmap, unsigned char **pixels, jobject *buffer)
{
	jclass cls = (*env)->GetObjectClass(env, bitmap);
	jint size = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getByteCount", "()I"));
	*pixels = malloc(size);
	if (*pixels == NULL) {
		return 0;
	}
	*buffer = (*env)->NewDirectByteBuffer(env, *pixels, size);
	(*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "copyPixelsToBuffer", "(Ljava/nio/Buffer;)V"), *buffer);
	if ((*env)->ExceptionCheck(env)) {
		free(*pixels);
		return 0;
	}
	return size;
}

/* Copies the buffer's pixels back into the bitmap and frees them. */
static void write_pixels(JNIEnv *env, jobject bitmap, unsigned char *pixels, jobject buffer)
{
	jclass cls = (*env)->GetObjectClass(env, buffer);
	(*env)->CallObjectMethod(env, buffer, (*env)->GetMethodID(env, cls, "rewind", "()Ljava/nio/Buffer;"));
	cls = (*env)->GetObjectClass(env, bitmap);
	(*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "copyPixelsFromBuffer", "(Ljava/nio/Buffer;)V"), buffer);
	free(pixels);
}

static unsigned char clamp(float v)
{
	return v < 0 ? 0 : v > 255 ? 255 : (unsigned char) v;
}

JNIEXPORT void JNICALL Java_com_bramerel_mirroreffects_twincamera_EffectsActivityMu_overlay(JNIEnv *env, jobject thiz, jobject bitmap1, jobject bitmap2, jfloat blendValue)
{
	unsigned char *photo, *texture;
	jobject photoBuffer, textureBuffer;
	jint size = read_pixels(env, bitmap1, &photo, &photoBuffer);
	if (size == 0) {
		return;
	}
	jint textureSize = read_pixels(env, bitmap2, &texture, &textureBuffer);
	if (textureSize == 0) {
		free(photo);
		return;
	}
	if (textureSize < size) {
		size = textureSize;
	}
	for (jint i = 0; i < size; i++) {
		if (i % 4 == 3) {
			continue; /* alpha kept */
		}
		float a = photo[i], b = texture[i];
		float blend = a < 128 ? 2 * a * b / 255 : 255 - 2 * (255 - a) * (255 - b) / 255;
		photo[i] = clamp(a + (blend - a) * blendValue);
	}
	free(texture);
	write_pixels(env, bitmap1, photo, photoBuffer);
}

JNIEXPORT void JNICALL Java_com_bramerel_mirroreffects_twincamera_MirrorFromPicMu_brightness(JNIEnv *env, jobject thiz, jobject bitmap, jfloat value)
{
	unsigned char *pixels;
	jobject buffer;
	jint size = read_pixels(env, bitmap, &pixels, &buffer);
	for (jint i = 0; i < size; i++) {
		if (i % 4 != 3) {
			pixels[i] = clamp(pixels[i] + value);
		}
	}
	if (size > 0) {
		write_pixels(env, bitmap, pixels, buffer);
	}
}
