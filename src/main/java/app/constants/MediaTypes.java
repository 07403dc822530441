/*
 * Tells video MIME types by their prefix; a null type is not video.
 */
package app.constants;

public class MediaTypes {

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
