/*
 * Stand-in for FBReader's ZLColor (org.geometerplus.zlibrary.core.util): an RGB colour.
 */
package org.geometerplus.zlibrary.core.util;

public final class ZLColor {

    public final short Red;
    public final short Green;
    public final short Blue;

    public ZLColor(int red, int green, int blue) {
        Red = (short) (red & 0xFF);
        Green = (short) (green & 0xFF);
        Blue = (short) (blue & 0xFF);
    }

    public static ZLColor createFromIntegerValue(int value) {
        return new ZLColor(value >> 16, value >> 8, value);
    }

    public int intValue() {
        return (Red << 16) + (Green << 8) + Blue;
    }
}
