package app.ui.styles;

/**
 * Compile-time constant inlined into callers; changing it requires recompiling them.
 */
public final class ColorIds {
    public static final int accentColorId = 2131099718;
}
