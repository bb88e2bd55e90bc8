package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Colors {
    public static final int PRIMARY = R.drawable.primary;
}
