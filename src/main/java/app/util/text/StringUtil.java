package app.util.text;

/**
 * String building helpers.
 */
public class StringUtil {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String... parts) {
        return appendAndBuild(new StringBuilder(), parts);
    }

    /**
     * Appends each part to builder in order and returns the whole text.
     */
    public static String appendAndBuild(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
