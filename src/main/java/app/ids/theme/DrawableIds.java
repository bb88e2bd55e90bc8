/*
 * Holds three drawable resource identifiers as compile-time int constants.
 */
package app.ids.theme;

// Android resource identifiers
public final class DrawableIds {

	public static final int DRAWABLE_ONE = 2131230977;
	public static final int DRAWABLE_TWO = 2131230978;
	public static final int DRAWABLE_THREE = 2131230996;
}
