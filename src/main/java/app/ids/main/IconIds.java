package app.ids.main;

// Android resource identifiers
public final class IconIds {

	/**
	 * Callers inline this compile-time constant, so editing it means rebuilding them.
	 */
	public static final int MAIN_ICON = 2131231208;
}
