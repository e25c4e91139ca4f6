package com.solvirel.android;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.solvirel.android";
  public static final String BUILD_TYPE = "debug";
}
