/*
 * Two style resource ids, kept as compile-time int constants.
 */
package app.resource.attrs;

/**
 * Compiled resource ids.
 */
public final class StyleIds {

    public static final int styleDialog = 2131886134;
    public static final int styleButton = 2131887470;
}
