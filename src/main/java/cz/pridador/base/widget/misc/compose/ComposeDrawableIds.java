/*
 * Holds drawable resource IDs for the compose widgets; the first four are fixed numbers, the last
 * three are read from the R class of the media module.
 */
package cz.pridador.base.widget.misc.compose;

import cz.pridador.media.R;

/**
 * Resource IDs used by the miscellaneous compose widgets.
 */
public final class ComposeDrawableIds {
    public static final int firstDrawableId = 2131231082;

    public static final int secondDrawableId = 2131231132;

    public static final int thirdDrawableId = 2131231315;

    public static final int fourthDrawableId = 2131231330;

    public static final int uploadIcon = R.drawable.upload_icon;
    public static final int fileIcon = R.drawable.file_icon;
    public static final int removeIcon = R.drawable.remove_icon;
}
