/*
 * Holds one compile-time int constant, which the compiler copies into readers.
 */
package cz.pridador.base.utils.ktx;

public final class KtxStringIds {
  public static final int STRING_ID = 2131887074;
}
