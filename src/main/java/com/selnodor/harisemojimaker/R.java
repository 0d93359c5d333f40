package com.selnodor.harisemojimaker;

public final class R {
    private R() {
    }

    /**
     * Attribute declarations.
     */
    public static final class attr {
        public static int borderAlpha = 2130903156;
        public static int borderColor = 2130903157;
        public static int bringToFrontCurrentSticker = 2130903178;
        public static int showBorder = 2130903990;
        public static int showIcons = 2130903993;

        private attr() {
        }
    }

    /**
     * Color declarations.
     */
    public static final class color {
        public static int _7f7c7c = 2131034112;
        public static int adColor = 2131034140;
        public static int audiocolor = 2131034143;
        public static int black = 2131034148;
        public static int blue = 2131034149;
        public static int blueLight = 2131034150;
        public static int blueNew = 2131034151;
        public static int colorPrimary = 2131034170;
        public static int colorPrimaryDark = 2131034171;
        public static int colorSecondary = 2131034172;
        public static int cream_white = 2131034184;
        public static int darkColor = 2131034185;
        public static int green = 2131034232;
        public static int greenTeal = 2131034233;
        public static int greenTealLight = 2131034234;
        public static int grey = 2131034235;
        public static int grey_2 = 2131034236;
        public static int grey_400 = 2131034237;
        public static int ic_launcher_background = 2131034240;
        public static int imagecolor = 2131034241;
        public static int inactive_dot = 2131034242;
        public static int lightGray = 2131034243;
        public static int lightblue = 2131034244;
        public static int lightwhite = 2131034245;
        public static int md_grey_100 = 2131034845;
        public static int md_grey_500 = 2131034846;
        public static int onPrimaryColor = 2131034904;
        public static int orange = 2131034905;
        public static int orangeLight = 2131034906;
        public static int orangeNew = 2131034907;
        public static int purple = 2131034916;
        public static int purpleLight = 2131034917;
        public static int purpleNew = 2131034918;
        public static int purple_200 = 2131034919;
        public static int purple_500 = 2131034920;
        public static int purple_700 = 2131034921;
        public static int red = 2131034922;
        public static int redLight = 2131034923;
        public static int redNew = 2131034924;
        public static int restoredcolor = 2131034925;
        public static int startcolor = 2131034932;
        public static int teal_200 = 2131034939;
        public static int teal_700 = 2131034940;
        public static int textColor = 2131034941;
        public static int textGray = 2131034942;
        public static int txtGray = 2131034945;
        public static int videocolor = 2131034948;
        public static int white = 2131034949;

        private color() {
        }
    }

    /**
     * Drawable declarations.
     */
    public static final class drawable {
        public static int baseline_warning_amber_24 = 2131165309;
        public static int flg_ar = 2131165342;
        public static int flg_de = 2131165343;
        public static int flg_en = 2131165344;
        public static int flg_hi = 2131165345;
        public static int flg_pt = 2131165346;
        public static int flg_ru = 2131165347;
        public static int flg_zh = 2131165348;
        public static int ic_back = 2131165352;
        public static int ic_close = 2131165361;
        public static int ic_crown = 2131165362;
        public static int ic_done = 2131165363;
        public static int ic_languages = 2131165365;
        public static int ic_launcher_background = 2131165366;
        public static int ic_launcher_foreground = 2131165367;
        public static int ic_menu = 2131165371;
        public static int ic_premium = 2131165376;
        public static int ic_privacy = 2131165377;
        public static int ic_share = 2131165379;
        public static int ic_star = 2131165380;
        public static int img_create_emojie = 2131165381;
        public static int img_emojie_pack = 2131165382;
        public static int img_mix_emoji = 2131165383;
        public static int img_my_emojie = 2131165384;
        public static int img_one = 2131165385;
        public static int img_privacy = 2131165386;
        public static int img_second = 2131165387;
        public static int native_tag = 2131165447;
        public static int premium_banner = 2131165464;
        public static int sticker_ic_close_white_18dp = 2131165465;
        public static int sticker_ic_flip_white_18dp = 2131165466;
        public static int sticker_ic_scale_white_18dp = 2131165467;
        public static int sticker_transparent_background = 2131165468;

        private drawable() {
        }
    }

    /**
     * Font declarations.
     */
    public static final class font {
        public static int montserrat = 2131230720;
        public static int montserrat_bold = 2131230721;
        public static int montserrat_extrabold = 2131230722;
        public static int montserrat_light = 2131230723;
        public static int montserrat_medium = 2131230724;
        public static int montserrat_semibold = 2131230725;

        private font() {
        }
    }

    /**
     * Id declarations.
     */
    public static final class id {
        public static int ad_advertiser = 2131296323;
        public static int ad_app_icon = 2131296324;
        public static int ad_body = 2131296325;
        public static int ad_call_to_action_new = 2131296326;
        public static int ad_headline = 2131296327;
        public static int ad_image = 2131296328;
        public static int ad_media = 2131296329;
        public static int ad_notification_view = 2131296330;
        public static int ad_stars = 2131296331;
        public static int ad_title = 2131296332;
        public static int btn_cta = 2131296363;
        public static int iv_icon = 2131296490;
        public static int media_container = 2131296530;
        public static int media_view = 2131296531;
        public static int rating_bar = 2131296622;
        public static int secondary_container = 2131296656;
        public static int tv_body = 2131296742;
        public static int tv_primary = 2131296743;
        public static int tv_secondary = 2131296744;

        private id() {
        }
    }

    /**
     * Layout declarations.
     */
    public static final class layout {
        public static int inter_ad_loading_layout = 2131492914;
        public static int large_native = 2131492915;
        public static int large_native_shimmer = 2131492916;
        public static int medium_media_native = 2131492936;
        public static int medium_media_shimmer = 2131492937;
        public static int medium_native = 2131492938;
        public static int medium_shimmer = 2131492939;
        public static int native_banner = 2131492972;
        public static int native_banner_shimmer = 2131492973;
        public static int native_small = 2131492974;
        public static int native_small_shimmer = 2131492975;
        public static int openad_loading_layout = 2131492983;

        private layout() {
        }
    }

    /**
     * Mipmap declarations.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    /**
     * String declarations.
     */
    public static final class string {
        public static int CONTENT_PROVIDER_AUTHORITY = 2131820544;
        public static int about_us = 2131820572;
        public static int action_continue = 2131820573;
        public static int app_id = 2131820574;
        public static int app_name = 2131820575;
        public static int app_open = 2131820576;
        public static int app_open_splash = 2131820577;
        public static int asdp = 2131820579;
        public static int bannerId = 2131820580;
        public static int basic = 2131820581;
        public static int buy_now = 2131820588;
        public static int change_language = 2131820596;
        public static int close_icon = 2131820610;
        public static int create = 2131820622;
        public static int create_banner = 2131820623;
        public static int create_custom_emoji = 2131820624;
        public static int create_emoji = 2131820625;
        public static int create_mix_emoji = 2131820626;
        public static int create_new_pack = 2131820627;
        public static int create_pack = 2131820628;
        public static int done = 2131820631;
        public static int emoji_maker = 2131820633;
        public static int emoji_packs = 2131820634;
        public static int error_adding_pack = 2131820636;
        public static int error_importing_sticker_pack = 2131820638;
        public static int export_emoji_to_whatsapp = 2131820639;
        public static int gcm_defaultSenderId = 2131820647;
        public static int get_started = 2131820648;
        public static int google_api_key = 2131820649;
        public static int google_app_id = 2131820650;
        public static int google_crash_reporting_api_key = 2131820651;
        public static int google_storage_bucket = 2131820652;
        public static int home_collaps_banner = 2131820654;
        public static int home_inter = 2131820655;
        public static int i_have_read_and_accept_privacy_policy = 2131820656;
        public static int import_stickers = 2131820658;
        public static int importing_sticker_pack = 2131820659;
        public static int lang_native = 2131820663;
        public static int mix_banner = 2131820759;
        public static int mix_emoji = 2131820760;
        public static int my_emojis = 2131820823;
        public static int my_emojis_banner = 2131820824;
        public static int nativeId = 2131820825;
        public static int pack_view = 2131820842;
        public static int premium = 2131820848;
        public static int premium_native = 2131820849;
        public static int premium_upgrade = 2131820850;
        public static int privacy_policy = 2131820851;
        public static int project_id = 2131820852;
        public static int remove_ads = 2131820855;
        public static int save_inter = 2131820863;
        public static int save_mix_inter = 2131820864;
        public static int select_language = 2131820869;
        public static int set_own_emoji_packs = 2131820871;
        public static int settings = 2131820872;
        public static int share_app = 2131820873;
        public static int splash_inter = 2131820876;
        public static int stickerApi = 2131820881;
        public static int these_subscriptions_are_auto_renewable_and_will_be_re_activated_at_the_end_of_selected_period = 2131820885;
        public static int this_action_may_contains_ads = 2131820886;
        public static int title_dynamicfeature = 2131820887;
        public static int vip_customer_support = 2131820890;

        private string() {
        }
    }

    /**
     * Style declarations.
     */
    public static final class style {
        public static int AdAttribution = 2131886080;
        public static int FullScreenDialog = 2131886376;
        public static int RoundMedia = 2131886411;
        public static int RoundMediaTen = 2131886412;
        public static int Theme_HarisEmojiMaker = 2131886640;
        public static int myAdTheme = 2131887217;
        public static int tvTitleStyle = 2131887218;

        private style() {
        }
    }

    /**
     * Styleable declarations.
     */
    public static final class styleable {
        public static int[] StickerView = {2130903156, 2130903157, 2130903178, 2130903990, 2130903993};
        public static int StickerView_borderAlpha = 0;
        public static int StickerView_borderColor = 1;
        public static int StickerView_bringToFrontCurrentSticker = 2;
        public static int StickerView_showBorder = 3;
        public static int StickerView_showIcons = 4;

        private styleable() {
        }
    }

    /**
     * XML declarations.
     */
    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017154;
        public static int file_paths = 2132017155;

        private xml() {
        }
    }
}
