/*
 * Groups the program's fixed values into nested static classes by purpose: first-use event names,
 * placement keys and ad unit ids, purchase product ids, share target package names, activity
 * request codes, intent extra keys, mode ids, media type names and file extensions. The class
 * holds no state and no logic; callers read the fields directly. Because every field is a
 * compile-time constant, changing a value changes what each caller sends, stores or compares, so
 * keys shared between two ends must change together.
 */
package app.constants;

public class AnalyticsConstants {

    /**
     * 第一次使用事件
     */
    public static class FirstUseEvents {
        /**
         * Every event name here carries the first_ prefix, which keeps these first-time events
         * apart from any other event string.
         */
        public static final String SPLASH = "first_splash";
        public static final String HOMEPAGE = "first_homepage";
        public static final String SUBSPAGE = "first_subspage";
        public static final String CLICK_TEMPLATE = "first_click_template";
        public static final String START_MAKING = "first_start_making";
        public static final String MAKE_SUCCESS = "first_make_success";
        public static final String SHARE = "first_share";
    }

    /**
     * 广告位id
     */
    public static class AdUnitIds {
        public static final String AUX_ID = "YOUR_APP_KEY";
        /**
         * These three placement keys are plain lowercase words, separate from the slash-separated
         * unit id strings below.
         */
        public static final String ENTER_APP = "enter_app";
        public static final String CHECK_VIDEO = "check_video";
        public static final String MAKE_VIDEO = "make_video";

        public static final String AD_UNIT_1 = "ca-app-pub-3940256099942544/3419835294";
        public static final String AD_UNIT_2 = "ca-app-pub-3940256099942544/1033173712";
        public static final String AD_UNIT_3 = "ca-app-pub-3940256099942544/5354046379";
        public static final String AD_UNIT_4 = "ca-app-pub-3940256099942544/2247696110";
        public static final String AD_UNIT_5 = "ca-app-pub-3940256099942544/6300978111";
        public static final String AD_UNIT_6 = "YOUR_AD_UNIT_ID_6";
        public static final String AD_UNIT_7 = "YOUR_AD_UNIT_ID_7";
        public static final String AD_UNIT_8 = "YOUR_AD_UNIT_ID_8";
        public static final String AD_UNIT_9 = "YOUR_AD_UNIT_ID_9";
        public static final String AD_UNIT_10 = "YOUR_AD_UNIT_ID_10";
        public static final String AD_UNIT_11 = "YOUR_AD_UNIT_ID_11";
        public static final String AD_UNIT_12 = "YOUR_AD_UNIT_ID_12";
        public static final String AD_UNIT_13 = "YOUR_AD_UNIT_ID_13";
        public static final String AD_UNIT_14 = "YOUR_AD_UNIT_ID_14";
        public static final String AD_UNIT_15 = "YOUR_AD_UNIT_ID_15";

        public static final String AD_UNIT_16 = "YOUR_AD_UNIT_ID_16";

        public static final String AD_UNIT_17 = "YOUR_AD_UNIT_ID_17";
        public static final String AD_UNIT_18 = "YOUR_AD_UNIT_ID_18";
        public static final String AD_UNIT_19 = "YOUR_AD_UNIT_ID_19";
    }

    /**
     * 内购产品sku
     */
    public static class PurchaseSkus {
        /**
         * These strings are the product ids; renaming one changes which product a purchase request
         * names.
         */
        public static final String PREMIUM_YEAR = "premium_year";
        public static final String PREMIUM_WEEK = "premium_week";
    }

    /**
     * 分享包名
     */
    public static class ShareTargetPackages {
        /**
         * Android package names, so an intent aimed at one of them only resolves if that package
         * is installed.
         */
        public static final String WHATSAPP = "com.whatsapp";
        public static final String FACEBOOK = "com.facebook.katana";
        public static final String INSTAGRAM = "com.instagram.android";
        public static final String TWITTER = "com.twitter.android";
    }

    /**
     * 请求代码
     */
    public static class RequestCodes {
        /**
         * The codes are consecutive from 10000 and all distinct, so a result callback can tell
         * which request returned; a new code should not reuse 10000 to 10003.
         */
        public static final int EDIT_PHOTO = 10000;
        public static final int TAKE_PHOTO = 10001;
        public static final int SHARE_VIDEO = 10002;
        public static final int CAMERA_PERMISSION = 10003;
    }

    /**
     * Keys
     */
    public static class IntentExtras {
        /**
         * The sender and the receiver of an intent must use the same key constant, or the
         * receiving side reads the extra as absent.
         */
        public static final String VIDEO_INFO = "video_info";
        public static final String ASSET_INFO = "asset_info";
        public static final String MAX = "max";
        public static final String VIDEO_PATH = "video_path";
        public static final String IS_SAVE = "is_save";
        public static final String STATEMENT = "statement";
        public static final String IS_HOT_START = "is_hot_start";
        public static final String ASYNC_LIKE_DATA = "async_like_data";
        public static final String ASYNC_OWNER_DATA = "async_owner_data";
        public static final String SHOW_TEMPLATE_GUIDE = "show_template_guide";
        public static final String SHOW_MAKE_GUIDE = "show_make_guide";
        public static final String SHOW_EDIT_GUIDE = "show_edit_guide";

        public static final String PHOTO_PATH = "photo_path";
        public static final String MUSIC_PATH = "music_path";
    }

    /**
     * Mode ID
     */
    public static class ModeIds {
        /**
         * Mode ids run from 1 to 3; no mode uses 0.
         */
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
        public static final int MODE_3 = 3;
    }

    /**
     * Media type name
     */
    public static class MediaTypeNames {
        /**
         * Media type names are bare lowercase words with no slash or subtype.
         */
        public static final String VIDEO = "video";
        public static final String IMAGE = "image";
        public static final String AUDIO = "audio";
    }

    /**
     * File extensions
     */
    public static class FileExtensions {
        /**
         * Each extension includes its leading dot, so a base name plus MP4 gives "clip.mp4"; JPG
         * and JPEG are separate values, so a check for JPEG images needs both.
         */
        public static final String JSON = ".json";
        public static final String JPG = ".jpg";
        public static final String JPEG = ".jpeg";
        public static final String PNG = ".png";
        public static final String MP3 = ".mp3";
        public static final String MP4 = ".mp4";
    }
}
