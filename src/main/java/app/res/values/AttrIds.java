/*
 * A single fixed int identifier for the primary attribute.
 */
package app.res.values;

public final class AttrIds {

    public static final int attrPrimary = 2130772018;

}
