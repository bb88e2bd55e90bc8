/*
 * Holds one compile-time int constant, dimenId, for use elsewhere.
 */
package app.ids.aux;

public final class DimenIds {

    public static final int dimenId = 2131363592;

}
