/*
 * Holds one compile-time int constant, drawableId, for use elsewhere.
 */
package app.ids.misc;

public final class DrawableIds {

    public static final int drawableId = 2131296259;

}
