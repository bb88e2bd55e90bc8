/*
 * Fixed integer ids for the empty and loading layouts.
 */
package app.res.layout;

public final class LayoutIds2 {
  public static final int emptyLayout = 2131951621;

  public static final int loadingLayout = 2131951623;
}
