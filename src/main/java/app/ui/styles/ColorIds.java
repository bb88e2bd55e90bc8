/*
 * Holds two int identifiers: one literal, and one copied from R.color.title_text.
 */
package app.ui.styles;

import cz.pridador.media.R;

public final class ColorIds {
    public static final int accentColorId = 2131099718;

    public static final int titleText = R.color.title_text;
}
