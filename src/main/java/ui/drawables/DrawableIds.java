/*
 * Keeps drawable resource ids from the imported R class as constants; the first two are marked
 * DrawableRes for lint.
 */
package ui.drawables;

import cz.pridador.media.R;

import androidx.annotation.DrawableRes;

@SuppressWarnings("unused")
public final class DrawableIds {
    @DrawableRes
    public static final int iconResId = R.drawable.ic_flaggy;

    @DrawableRes
    public static final int bannerResId = R.drawable.ic_menu_dashboard;

    public static final int checkboxIcon = R.drawable.checkbox_icon;
}
