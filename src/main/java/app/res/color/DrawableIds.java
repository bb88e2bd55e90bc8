/*
 * Holds one fixed integer id for the placeholder icon drawable.
 */
package app.res.color;

public final class DrawableIds {
  public static final int placeholderIcon = 2131231029;
}
