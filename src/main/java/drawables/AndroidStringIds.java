package drawables;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AndroidStringIds {
    public static final int peltaVioTitle = R.string.pelta_vio_title;
    public static final int cashbackLabel = R.string.cashback_label;
}
