package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ColorRes {
    public static final int notificationColor = R.color.notification_color;
}
