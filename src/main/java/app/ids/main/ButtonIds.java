/*
 * Holds four button resource identifiers as compile-time int constants for use in code.
 */
package app.ids.main;

// Android resource identifiers
public final class ButtonIds {

	public static final int BUTTON_ONE = 2131361934;
	public static final int BUTTON_TWO = 2131362706;
	public static final int BUTTON_THREE = 2131362892;
	public static final int BUTTON_FOUR = 2131363334;
}
