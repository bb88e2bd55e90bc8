package app.theme.ids;

/**
 * Attribute resource ids, kept as compile-time constants inlined at use.
 */
public final class AttrIds {

    public static final int ATTR_PADDING = 2130771999;
    public static final int ATTR_RADIUS = 2130772001;
}
