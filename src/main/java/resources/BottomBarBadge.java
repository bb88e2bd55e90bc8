package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class BottomBarBadge {
    public static final int iconColor = R.color.icon_color;
    public static final int grey700 = R.color.grey700;
}
