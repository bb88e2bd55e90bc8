/*
 * Holds int constants copied from the app's R.string values for the update titles and messages,
 * the camera texts and the scan and cancel labels. Each is set once from the R field of the same
 * string, so renaming one of those string resources breaks compilation here.
 */
package app.debug;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class WidgetStrings {
    public static final int featureUpdateTitle = R.string.feature_update_title;
    public static final int appUpdateTitle = R.string.app_update_title;
    public static final int featureUpdateMessage = R.string.feature_update_message;
    public static final int appUpdateMessage = R.string.app_update_message;
    public static final int cameraAvailableText = R.string.camera_available_text;
    public static final int cameraUnavailableText = R.string.camera_unavailable_text;
    public static final int scanButton = R.string.scan_button;
    public static final int cancelButton = R.string.cancel_button;
}
