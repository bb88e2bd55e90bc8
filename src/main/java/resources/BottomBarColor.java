package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class BottomBarColor {
    public static final int userIcon = R.drawable.user_icon;
    public static final int feedbackIcon = R.drawable.feedback_icon;
    public static final int callUsIcon = R.drawable.call_us_icon;
    public static final int feedbackToggleIcon = R.drawable.feedback_toggle_icon;
    public static final int aboutIcon = R.drawable.about_icon;
}
