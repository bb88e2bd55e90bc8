/*
 * Holds three compile-time int constants named as color ids.
 */
package app.ids.core;

public final class ColorIds {

    public static final int colorIdFirst = 2131886376;

    public static final int colorIdSecond = 2131887083;

    public static final int colorIdThird = 2131887366;

}
