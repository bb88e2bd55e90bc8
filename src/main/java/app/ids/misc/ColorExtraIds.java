/*
 * Holds two compile-time int constants named as color ids.
 */
package app.ids.misc;

public final class ColorExtraIds {

    public static final int colorId = 2131100477;

    public static final int colorIdAlt = 2131100492;

}
