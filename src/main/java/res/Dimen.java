package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Dimen {
    public static final int touch_delegate_padding = R.dimen.touch_delegate_padding;
}
