/*
 * Color resource identifiers as constants; the last one is taken from the generated R class
 * instead of being an integer literal.
 */
package app.debug;

public final class ResourceIdsColor {
    public static final int colorPrimary = 2131099702;
    public static final int colorSurface = 2131099718;
    public static final int colorAccent = 2131100477;
    public static final int white = R.color.white;
}
