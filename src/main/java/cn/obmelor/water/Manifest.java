/*
 * Holds the app's custom permission name as a string constant.
 */
package cn.obmelor.water;

public final class Manifest {
  public static final class permission {
    public static final String water = "cn.obmelor.water";
  }
}
