package app.theme.ids;

/**
 * Layout resource ids. As static final ints, they are inlined into every class that reads them.
 */
public final class LayoutIds {

    public static final int LAYOUT_EMPTY = 2131231331;
    public static final int LAYOUT_FOOTER = 2131231269;
    public static final int LAYOUT_HEADER = 2131230843;
    public static final int LAYOUT_ITEM = 2131231215;
}
