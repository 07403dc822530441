package app.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalvomex.videoeditor.videostatusapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "release";
  public static final int VERSION_CODE = 47;
  public static final String VERSION_NAME = "1.0.08";
}
