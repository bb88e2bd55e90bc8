/*
 * Holds one compile-time int constant, menuId, for use elsewhere.
 */
package app.ids.aux;

public final class MenuIds {

    public static final int menuId = 2131558617;

}
