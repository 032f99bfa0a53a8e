package com.bramerel.mirroreffects.twincamera;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
    }

    public static final class drawable {
        public static final int bg_inside = 2130837504;
        public static final int blureffect01 = 2130837505;
        public static final int blureffect02 = 2130837506;
        public static final int blureffect03 = 2130837507;
        public static final int blureffect04 = 2130837508;
        public static final int blureffect05 = 2130837509;
        public static final int blureffect06 = 2130837510;
        public static final int blureffect07 = 2130837511;
        public static final int blureffect08 = 2130837512;
        public static final int blureffect09 = 2130837513;
        public static final int blureffect10 = 2130837514;
        public static final int blureffect11 = 2130837515;
        public static final int blureffect12 = 2130837516;
        public static final int blureffect13 = 2130837517;
        public static final int blureffect14 = 2130837518;
        public static final int blureffect15 = 2130837519;
        public static final int blureffect16 = 2130837520;
        public static final int blureffect17 = 2130837521;
        public static final int blureffect18 = 2130837522;
        public static final int blureffect19 = 2130837523;
        public static final int blureffect20 = 2130837524;
        public static final int blureffect21 = 2130837525;
        public static final int blureffect22 = 2130837526;
        public static final int btn_crop_operator = 2130837527;
        public static final int btn_crop_pressed = 2130837528;
        public static final int camera_hover = 2130837529;
        public static final int camera_normal = 2130837530;
        public static final int camerabtbackground = 2130837531;
        public static final int cancelbtbackground = 2130837532;
        public static final int choose_image_source = 2130837533;
        public static final int choose_image_source1 = 2130837534;
        public static final int delete_hover = 2130837535;
        public static final int delete_normal = 2130837536;
        public static final int done_hover = 2130837537;
        public static final int done_normal = 2130837538;
        public static final int donebtbackground = 2130837539;
        public static final int facebook_hover = 2130837540;
        public static final int facebook_normal = 2130837541;
        public static final int facebookbtbackground = 2130837542;
        public static final int flip_horizontal_hover = 2130837543;
        public static final int flip_horizontal_normal = 2130837544;
        public static final int flip_vertical_hover = 2130837545;
        public static final int flip_vertical_normal = 2130837546;
        public static final int fliphbtbackground = 2130837547;
        public static final int flipvbtbackground = 2130837548;
        public static final int footer = 2130837549;
        public static final int gallery_hover = 2130837550;
        public static final int gallery_hover1 = 2130837551;
        public static final int gallery_normal = 2130837552;
        public static final int gallery_normal1 = 2130837553;
        public static final int gallerybtbackground = 2130837554;
        public static final int gray_header = 2130837555;
        public static final int ic_launcher = 2130837556;
        public static final int image_resize_down = 2130837557;
        public static final int image_resize_down1 = 2130837558;
        public static final int image_resize_left = 2130837559;
        public static final int image_resize_left1 = 2130837560;
        public static final int image_resize_right = 2130837561;
        public static final int image_resize_right1 = 2130837562;
        public static final int image_resize_up = 2130837563;
        public static final int image_resize_up1 = 2130837564;
        public static final int indicator_autocrop = 2130837565;
        public static final int indicator_autocrop1 = 2130837566;
        public static final int instagram_hover = 2130837567;
        public static final int instagram_normal = 2130837568;
        public static final int instagrambtbackground = 2130837569;
        public static final int leak01 = 2130837570;
        public static final int leak02 = 2130837571;
        public static final int leak03 = 2130837572;
        public static final int leak04 = 2130837573;
        public static final int leak05 = 2130837574;
        public static final int leak06 = 2130837575;
        public static final int leak07 = 2130837576;
        public static final int leak08 = 2130837577;
        public static final int leak09 = 2130837578;
        public static final int leak10 = 2130837579;
        public static final int leak11 = 2130837580;
        public static final int leak12 = 2130837581;
        public static final int leak13 = 2130837582;
        public static final int leak14 = 2130837583;
        public static final int leak15 = 2130837584;
        public static final int leak16 = 2130837585;
        public static final int leak17 = 2130837586;
        public static final int leak18 = 2130837587;
        public static final int leak19 = 2130837588;
        public static final int leak20 = 2130837589;
        public static final int leak21 = 2130837590;
        public static final int leak22 = 2130837591;
        public static final int leak23 = 2130837592;
        public static final int leak24 = 2130837593;
        public static final int leak25 = 2130837594;
        public static final int leak26 = 2130837595;
        public static final int leak27 = 2130837596;
        public static final int leak28 = 2130837597;
        public static final int leak29 = 2130837598;
        public static final int leak30 = 2130837599;
        public static final int leak31 = 2130837600;
        public static final int mirror1 = 2130837601;
        public static final int mirror10 = 2130837602;
        public static final int mirror11 = 2130837603;
        public static final int mirror12 = 2130837604;
        public static final int mirror13 = 2130837605;
        public static final int mirror14 = 2130837606;
        public static final int mirror15 = 2130837607;
        public static final int mirror2 = 2130837608;
        public static final int mirror3 = 2130837609;
        public static final int mirror4 = 2130837610;
        public static final int mirror5 = 2130837611;
        public static final int mirror6 = 2130837612;
        public static final int mirror7 = 2130837613;
        public static final int mirror8 = 2130837614;
        public static final int mirror9 = 2130837615;
        public static final int original_normal = 2130837616;
        public static final int otherbtbackground = 2130837617;
        public static final int others_hover = 2130837618;
        public static final int otherse_normal = 2130837619;
        public static final int rotate_left_hover = 2130837620;
        public static final int rotate_left_normal = 2130837621;
        public static final int rotate_right_hover = 2130837622;
        public static final int rotate_right_normal = 2130837623;
        public static final int rotleftbtbackground = 2130837624;
        public static final int rotrightbtbackground = 2130837625;
        public static final int second_screen_logo = 2130837626;
        public static final int selector_crop_button = 2130837627;
        public static final int size_11 = 2130837628;
        public static final int size_169 = 2130837629;
        public static final int size_34 = 2130837630;
        public static final int size_43 = 2130837631;
        public static final int size_916 = 2130837632;
        public static final int splash_text_dis = 2130837633;
        public static final int splash_text_dis1 = 2130837634;
        public static final int start_hover = 2130837635;
        public static final int start_normal = 2130837636;
        public static final int tapbtbackground = 2130837637;
        public static final int twitter_hover = 2130837638;
        public static final int twitter_normal = 2130837639;
        public static final int twitterbtbackground = 2130837640;
        public static final int water_effect_00 = 2130837641;
        public static final int water_effect_01 = 2130837642;
        public static final int water_effect_02 = 2130837643;
        public static final int water_effect_03 = 2130837644;
        public static final int water_effect_04 = 2130837645;
        public static final int water_effect_05 = 2130837646;
        public static final int water_effect_06 = 2130837647;
        public static final int water_effect_07 = 2130837648;
        public static final int water_effect_08 = 2130837649;
        public static final int water_effect_09 = 2130837650;
        public static final int water_effect_10 = 2130837651;
        public static final int water_effect_11 = 2130837652;
        public static final int water_effect_12 = 2130837653;
        public static final int water_effect_13 = 2130837654;
        public static final int whatsapp_hover = 2130837655;
        public static final int whatsapp_normal = 2130837656;
        public static final int whatsappbtbackground = 2130837657;
    }

    public static final class id {
        public static final int appname = 2131165212;
        public static final int cancel_mirror = 2131165220;
        public static final int cancel_ov = 2131165223;
        public static final int cropgal = 2131165202;
        public static final int discard = 2131165199;
        public static final int donebt = 2131165221;
        public static final int effects_thumbs = 2131165226;
        public static final int facebookView = 2131165188;
        public static final int final_image = 2131165187;
        public static final int final_top = 2131165186;
        public static final int flipH = 2131165205;
        public static final int flipV = 2131165206;
        public static final int gallery = 2131165211;
        public static final int galleryMirrorPic = 2131165218;
        public static final int gallery_image = 2131165207;
        public static final int gallery_name = 2131165208;
        public static final int header = 2131165216;
        public static final int header_choose = 2131165194;
        public static final int header_overlay = 2131165222;
        public static final int headercrop = 2131165198;
        public static final int image = 2131165197;
        public static final int instaView = 2131165189;
        public static final int leftrot = 2131165203;
        public static final int mainIV = 2131165225;
        public static final int main_layout = 2131165193;
        public static final int mirror = 2131165195;
        public static final int mirror_picView = 2131165217;
        public static final int optionView = 2131165219;
        public static final int orientfooter = 2131165201;
        public static final int othersView = 2131165190;
        public static final int otherstwitterView = 2131165191;
        public static final int parent_layout = 2131165215;
        public static final int reflection = 2131165196;
        public static final int relate = 2131165184;
        public static final int rightrot = 2131165204;
        public static final int save = 2131165200;
        public static final int save_ov = 2131165224;
        public static final int startover = 2131165192;
        public static final int take_picture = 2131165210;
        public static final int taptostart = 2131165214;
        public static final int text = 2131165213;
        public static final int title = 2131165209;
        public static final int topview = 2131165185;
    }

    public static final class layout {
        public static final int activity_finalmu = 2130903040;
        public static final int activity_mainmu = 2130903041;
        public static final int choose_stylemu = 2130903042;
        public static final int cropimagemu = 2130903043;
        public static final int gallery_itemmu = 2130903044;
        public static final int image_choosermu = 2130903045;
        public static final int launcher_activitymu = 2130903046;
        public static final int mirror_from_picmu = 2130903047;
        public static final int overlay_activitymu = 2130903048;
    }

    public static final class string {
        public static final int cancel = 2131034112;
        public static final int no_storage_card = 2131034116;
        public static final int not_enough_space = 2131034117;
        public static final int preparing_card = 2131034115;
        public static final int save = 2131034113;
        public static final int saving_image = 2131034114;
    }

    public static final class style {
        public static final int CropButton = 2131099648;
    }
}
