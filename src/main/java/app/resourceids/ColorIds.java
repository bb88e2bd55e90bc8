/*
 * Groups two fixed int constants that callers reference by name.
 */
package app.resourceids;

public final class ColorIds {

	public static final int COLOR_PRIMARY = 2131100454;
	public static final int COLOR_ACCENT = 2131100477;
}
