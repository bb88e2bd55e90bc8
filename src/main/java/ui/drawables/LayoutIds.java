package ui.drawables;

/**
 * A raw integer with no resource annotation, so lint cannot check its kind.
 */
@SuppressWarnings("unused")
public final class LayoutIds {
    public static final int layoutResId = 2131755013;
}
