package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Drawables {
    public static final int ic_gift = R.drawable.ic_gift;
}
