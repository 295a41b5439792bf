package com.velvenia.neets;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Custom permission names, each prefixed with the application id com.velvenia.dmdd.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.velvenia.dmdd.permission.JPUSH_MESSAGE";

    public static final String C2D_MESSAGE = "com.velvenia.dmdd.permission.C2D_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.velvenia.dmdd.permission.MIPUSH_RECEIVE";
  }
}
