/*
 * Holds one compile-time int constant, paddingResId, and no methods.
 */
package cz.pridador.base.ktx;

public final class DimenResIds {
  public static final int paddingResId = 2131165392;
}
