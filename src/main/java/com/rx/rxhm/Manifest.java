/*
 * Holds the app's custom message permission name as a string constant.
 */
package com.rx.rxhm;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE="com.rx.rxhm.permission.JPUSH_MESSAGE";
  }
}
