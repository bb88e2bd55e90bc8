/*
 * Holds two compile-time int constants, which the compiler copies into readers.
 */
package cz.pridador.base.utils.ktx;

public final class KtxViewIds {
  public static final int VIEW_ID_FIRST = 2131362409;

  public static final int VIEW_ID_SECOND = 2131363697;
}
