/*
 * Keeps two style resource ids as literal numbers, without a resource annotation.
 */
package ui.ids;

@SuppressWarnings("unused")
public final class StyleIds {
    public static final int firstStyleResId = 2131558613;

    public static final int secondStyleResId = 2131558754;
}
