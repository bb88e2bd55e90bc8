/*
 * Integer constants; highlighted and standard copy the values of R.color.highlighted and
 * R.color.standard.
 */
package ui.values;

import cz.pridador.media.R;

public final class DimenIds {
    public static final int FIRST = 2131099841;
    public static final int SECOND = 2131099876;
    public static final int THIRD = 2131100477;

    public static final int highlighted = R.color.highlighted;
    public static final int standard = R.color.standard;
}
