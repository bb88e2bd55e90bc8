/*
 * Two attribute resource identifiers, kept as compile-time integer constants.
 */
package app.debug;

public final class ResourceIdsAttrs {
    public static final int attrPrimary = 2130771999;
    public static final int attrAccent = 2130772001;
}
