package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DrawableIds {
    public static final int back = R.drawable.back;
    public static final int forward = R.drawable.forward;
    public static final int share = R.drawable.share;
    public static final int openExternal = R.drawable.open_external;
}
