/*
 * Four fixed int identifiers for layouts, referenced by field name.
 */
package app.res.ids;

public final class LayoutIds {

    public static final int layoutItem = 2131558574;
    public static final int layoutList = 2131558642;

    public static final int layoutHeader = 2131558643;
    public static final int layoutFooter = 2131558867;

}
