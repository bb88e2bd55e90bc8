/*
 * Holds one compile-time int constant, layoutResId, and no methods.
 */
package cz.pridador.base.ktx;

public final class LayoutResIds {
  public static final int layoutResId = 2131361946;
}
