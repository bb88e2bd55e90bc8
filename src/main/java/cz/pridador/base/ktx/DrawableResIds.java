/*
 * Holds one compile-time int constant, iconResId, and no methods.
 */
package cz.pridador.base.ktx;

public final class DrawableResIds {
  public static final int iconResId = 2131296256;
}
