/*
 * A single fixed int identifier for the primary color.
 */
package app.res.values;

public final class ColorIds {

    public static final int colorPrimary = 2131623981;

}
