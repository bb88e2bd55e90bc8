package app.resources.ids2;

/**
 * Style resource ids, kept as compile-time constants inlined at use.
 */
public final class StyleIds {

    public static final int STYLE_DIALOG = 2131886615;
    public static final int STYLE_PRIMARY = 2131886302;
    public static final int STYLE_SECONDARY = 2131886435;
}
