package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IconRes {
    public static final int notificationIcon = R.drawable.notification_icon;
}
