/*
 * One layout resource identifier held as an integer literal constant.
 */
package app.resources.ids;

public final class ResourceIdsMain {
    public static final int layoutId = 2131099841;
}
