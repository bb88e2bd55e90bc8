package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IconRes {
    public static final int IDLE = R.drawable.idle;
    public static final int COMPLETED = R.drawable.completed;
    public static final int PLACEHOLDER = R.drawable.placeholder;
    public static final int NONE = R.drawable.none;
    public static final int ERROR = R.drawable.error;
}
