package app.debug;

/**
 * String resource ids of the app update screen and the barcode widget.
 */
public final class WidgetStrings {
    public static final int appUpdateTitle = R.string.app_update_title;
    public static final int appUpdateMessage = R.string.app_update_message;
    public static final int featureUpdateTitle = R.string.feature_update_title;
    public static final int featureUpdateMessage = R.string.feature_update_message;
    public static final int cameraAvailableText = R.string.widget_camera_available;
    public static final int cameraUnavailableText = R.string.widget_camera_unavailable;
    public static final int scanButton = R.string.widget_scan;
    public static final int cancelButton = R.string.widget_cancel;
}
