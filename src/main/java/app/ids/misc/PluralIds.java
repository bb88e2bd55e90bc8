/*
 * Holds one compile-time int constant, pluralId, for use elsewhere.
 */
package app.ids.misc;

public final class PluralIds {

    public static final int pluralId = 2131558485;

}
