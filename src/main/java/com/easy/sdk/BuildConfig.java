package com.easy.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dino.rolling.skyball.easysdk";
  @Deprecated
  public static final String APPLICATION_ID = "com.dino.rolling.skyball.easysdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "1.1.31";
}
