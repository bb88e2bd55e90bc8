package resources.ids2;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ViewIds {
    public static final int button = R.id.button;
}
