package com.cy.ychat.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "con.mitetor.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 63;
  public static final String VERSION_NAME = "5.8";
}
