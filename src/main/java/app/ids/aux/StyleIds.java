/*
 * Holds one compile-time int constant, styleId, for use elsewhere.
 */
package app.ids.aux;

public final class StyleIds {

    public static final int styleId = 2131951623;

}
