/*
 * Holds a single int, assigned in a static initializer rather than as a compile-time constant.
 */
package app.resources.ids3;

public final class DrawableResource {
    public static final int drawableRes;

    static {
        drawableRes = 2131230976;
    }
}
