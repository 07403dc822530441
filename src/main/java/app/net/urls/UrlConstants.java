/*
 * Assembles endpoint URLs at compile time by appending a release/v1/ path to each host root.
 * TEMPLATE_PAGE_URL keeps a {page} placeholder for Retrofit to fill, while LICENSE_URL sits at the
 * CDN root, outside the release path.
 */
package app.net.urls;

public class UrlConstants {
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.jalvomex.videoeditor.videostatusapp";
    public static final String WEBSITE_URL = "https://site.appserver.example/";

    public static final String CDN_BASE_URL = "https://cdn.appserver.example/";
    public static final String IMG_BASE_URL = "https://img.appserver.example/";
    public static final String VIDEO_BASE_URL = "https://video.appserver.example/";
    public static final String EXT_BASE_URL = "https://ext.appserver.example/";

    public static final String API_VERSION_PATH = "/v1/";

    /**
     * Each base already ends in a slash, so plain concatenation yields a single slash before
     * release.
     */
    public static final String CDN_RELEASE_URL = CDN_BASE_URL + "release/v1/";
    public static final String IMG_RELEASE_URL = IMG_BASE_URL + "release/v1/";
    public static final String VIDEO_RELEASE_URL = VIDEO_BASE_URL + "release/v1/";
    public static final String EXT_RELEASE_URL = EXT_BASE_URL + "release/v1/";

    /**
     * Page "3" resolves to data3.json under the CDN release path.
     */
    public static final String TEMPLATE_PAGE_URL = CDN_RELEASE_URL + "data{page}.json";
    public static final String LICENSE_URL = CDN_BASE_URL + "license.json";
}
