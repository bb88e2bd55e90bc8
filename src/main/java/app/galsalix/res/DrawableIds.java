/*
 * Two fixed int identifiers for drawables, referenced by field name.
 */
package app.galsalix.res;

public final class DrawableIds {

    public static final int drawableIconA = 2131558582;
    public static final int drawableIconB = 2131558703;

}
