package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ColorIds {
    public static final int thumbUp = R.color.thumb_up;
    public static final int thumbCountNegative = R.color.thumb_count_negative;
    public static final int thumbInactive = R.color.thumb_inactive;
    public static final int thumbDown = R.color.thumb_down;
    public static final int subscriptionActive = R.color.subscription_active;
}
