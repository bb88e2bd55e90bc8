package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ColorRes {
    public static final int PROGRESS = R.color.progress;
    public static final int PRIMARY = R.color.primary;
}
