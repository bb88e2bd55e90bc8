package app.ids.main;

// Android resource identifiers
public final class ViewIds {

	/**
	 * A static final int is inlined into callers, so a change needs them recompiled.
	 */
	public static final int MAIN_VIEW = 2131099707;
}
