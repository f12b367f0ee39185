package com.alnoren;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alnoren";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final boolean playCustomRingback = false;

  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.2.5";
}
