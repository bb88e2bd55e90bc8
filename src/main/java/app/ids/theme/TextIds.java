/*
 * Holds four text resource identifiers as compile-time int constants for use in code.
 */
package app.ids.theme;

// Android resource identifiers
public final class TextIds {

	public static final int TEXT_ONE = 2131362432;
	public static final int TEXT_TWO = 2131362433;
	public static final int TEXT_THREE = 2131362438;
	public static final int TEXT_FOUR = 2131363643;
}
