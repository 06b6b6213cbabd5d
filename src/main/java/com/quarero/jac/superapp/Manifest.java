/*
 * Custom read and write permission names, exposed as constants for permission checks.
 */
package com.quarero.jac.superapp;

public final class Manifest {
  public static final class permission {
    public static final String READ = "com.jac_app.apps.data.permission.READ";
    public static final String WRITE = "com.jac_app.apps.data.permission.WRITE";
  }
}
