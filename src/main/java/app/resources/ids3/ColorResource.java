/*
 * Holds a single int, assigned in a static initializer rather than as a compile-time constant.
 */
package app.resources.ids3;

public final class ColorResource {
    public static final int colorRes;

    static {
        colorRes = 2131100454;
    }
}
