/*
 * One menu resource identifier held as an integer literal constant.
 */
package app.resources.ids;

public final class ResourceIdsMenu {
    public static final int menuMain = 2131820555;
}
