package jp.co.lorletia.android.tepra2;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "jp.co.lorletia.android.tepra2";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 62;
  public static final String VERSION_NAME = "1.4.0";
}
