/*
 * String ids of the wizard screens' titles and descriptions under shorter names, one pair each for
 * background location, location and enabling notifications.
 */
package cz.pridador.base.wizard.compose;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringRes {
    public static final int backgroundLocationTitle = R.string.background_location_title;
    public static final int backgroundLocationDescription = R.string.background_location_description;
    public static final int locationTitle = R.string.location_title;
    public static final int locationDescription = R.string.location_description;
    public static final int enableNotificationTitle = R.string.enable_notification_title;
    public static final int enableNotificationDescription = R.string.enable_notification_description;
}
