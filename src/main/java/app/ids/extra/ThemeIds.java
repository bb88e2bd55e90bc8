/*
 * Holds one compile-time int constant, themeId, for use elsewhere.
 */
package app.ids.extra;

public final class ThemeIds {

    public static final int themeId = 2131100453;

}
