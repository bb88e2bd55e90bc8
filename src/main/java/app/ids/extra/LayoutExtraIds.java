/*
 * Holds one compile-time int constant, layoutId, for use elsewhere.
 */
package app.ids.extra;

public final class LayoutExtraIds {

    public static final int layoutId = 2131559133;

}
