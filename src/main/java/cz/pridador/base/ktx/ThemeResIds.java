/*
 * Holds two compile-time int constants and no methods or state.
 */
package cz.pridador.base.ktx;

public final class ThemeResIds {
  public static final int primaryResId = 2131099841;

  public static final int secondaryResId = 2131099873;
}
