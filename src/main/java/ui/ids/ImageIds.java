/*
 * Keeps two drawable resource ids as constants, each marked DrawableRes so lint checks their use.
 */
package ui.ids;

import androidx.annotation.DrawableRes;

@SuppressWarnings("unused")
public final class ImageIds {
    @DrawableRes
    public static final int firstImageResId = R.drawable.cat_person_group;

    @DrawableRes
    public static final int secondImageResId = R.drawable.ic_email_logo;
}
