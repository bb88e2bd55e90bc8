/*
 * Groups two fixed int constants that callers reference by name.
 */
package app.resourceids;

public final class DrawableIds {

	public static final int DRAWABLE_ICON = 2131230817;
	public static final int DRAWABLE_BACKGROUND = 2131231524;
}
