/*
 * Holds one fixed int identifier, iconId, as a compile-time constant.
 */
package app.ui.resources;

public final class DrawableIds {
    public static final int iconId = 2131231329;
}
