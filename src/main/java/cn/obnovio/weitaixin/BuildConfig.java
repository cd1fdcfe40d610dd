package cn.obnovio.weitaixin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.obnovio.weitaixin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "weitaixin";
  public static final int VERSION_CODE = 3280;
  public static final String VERSION_NAME = "3.2.8";
}
