/*
 * Integer constants; packs and pieces copy the values of R.plurals.packs and R.plurals.pieces.
 */
package ui.values;

import cz.pridador.media.R;

public final class StyleIds {
    public static final int FIRST = 2131755008;
    public static final int SECOND = 2131755009;

    public static final int packs = R.plurals.packs;
    public static final int pieces = R.plurals.pieces;
}
