package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DrawableRes {
    public static final int ic_home = R.drawable.ic_home;
}
