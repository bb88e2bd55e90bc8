package app.ids.theme;

// Android resource identifiers
public final class ColorIds {

	/**
	 * A compile-time constant that callers inline, so a change needs dependent code rebuilt.
	 */
	public static final int THEME_COLOR = 2131099878;
}
