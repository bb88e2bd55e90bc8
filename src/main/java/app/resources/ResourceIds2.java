/*
 * Holds three integer resource identifier constants.
 */
package app.resources;

public final class ResourceIds2 {
  public static final int resourceIdFirst = 2131755010;

  public static final int resourceIdSecond = 2131755011;

  public static final int resourceIdThird = 2131755019;
}
