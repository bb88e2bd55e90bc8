/*
 * Holds one compile-time int constant, resourceId, for use elsewhere.
 */
package app.ids.core;

public final class LayoutIds {

    public static final int resourceId = 2131230976;

}
