package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Plurals {
    public static final int label_gift = R.plurals.label_gift;
}
