package app.theme.ids;

/**
 * Color resource ids, kept as compile-time constants inlined at use.
 */
public final class ColorIds {

    public static final int COLOR_ACCENT = 2131099837;
    public static final int COLOR_DIVIDER = 2131100477;
}
