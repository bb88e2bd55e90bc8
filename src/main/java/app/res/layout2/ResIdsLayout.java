/*
 * Holds one layout resource ID, assigned when the class loads.
 */
package app.res.layout2;

public final class ResIdsLayout {
    public static final int layoutId;

    static {
        layoutId = 2131558588;
    }
}
