/*
 * Integer constants for margin resources, held as fixed literal ids.
 */
package app.res.color;

public final class DimenIds {
  public static final int marginSmall = 2131165659;

  public static final int marginMedium = 2131165664;

  public static final int marginLarge = 2131165665;
}
