package com.vallaza.ARYamaNavi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.ARYamaNaviU";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yama";
  public static final int VERSION_CODE = 441;
  public static final String VERSION_NAME = "4.64.8";
}
