/*
 * Keeps two layout resource ids as constants, one given as a literal number.
 */
package ui.drawables;

import cz.pridador.media.R;

@SuppressWarnings("unused")
public final class LayoutIds {
    public static final int layoutResId = 2131755013;

    public static final int post_arrow_item = R.layout.post_arrow_item;
}
