/*
 * Four attribute ids as constant ints, which the compiler copies into each class that uses them.
 */
package app.resource.attrs;

/**
 * Compiled resource ids.
 */
public final class AttrIds {

    public static final int attrRadius = 2130772014;
    public static final int attrColor = 2130772015;
    public static final int attrPadding = 2130772016;
    public static final int attrIcon = 2130772017;
}
