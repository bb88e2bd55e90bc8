/*
 * Holds two compile-time int constants named as view ids.
 */
package app.ids.extra;

public final class ViewIds {

    public static final int viewIdFirst = 2131362253;

    public static final int viewIdSecond = 2131363647;

}
