package com.peldero.cyzsportscard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peldero.cyzsportscard";
  public static final String BUILD_TYPE = "release";
  public static final String ALICOM_CAPTCHA_ID = "YOUR_ALICOM_CAPTCHA_ID";
  public static final int VERSION_CODE = 326;
  public static final String VERSION_NAME = "3.2.6";
}
