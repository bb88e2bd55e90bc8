/*
 * A single fixed int identifier for the main theme.
 */
package app.res.ids;

public final class ThemeIds {

    public static final int themeMain = 2131951623;

}
