package com.android.dravevel.emergent;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.android.dravevel.qiliansan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "emergency_qiliansan";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.1.3";
}
