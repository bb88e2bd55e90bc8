/*
 * Holds one fixed int identifier, themeId, as a compile-time constant.
 */
package app.ui.styles;

public final class StyleIds {
    public static final int themeId = 2131558859;
}
