package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DrawableRes {
    public static final int placeholder = R.drawable.placeholder;
    public static final int arrowDown = R.drawable.arrow_down;
}
