/*
 * Holds one compile-time int constant, which the compiler copies into readers.
 */
package cz.pridador.base.utils.ktx;

public final class KtxLayoutIds {
  public static final int LAYOUT_ID = 2131558500;
}
