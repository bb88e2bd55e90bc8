/*
 * Holds three layout resource identifiers as compile-time int constants.
 */
package app.ids.main;

// Android resource identifiers
public final class LayoutIds {

	public static final int LAYOUT_ONE = 2131558452;
	public static final int LAYOUT_TWO = 2131558608;
	public static final int LAYOUT_THREE = 2131558609;
}
