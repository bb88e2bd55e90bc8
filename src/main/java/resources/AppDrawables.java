package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppDrawables {
    public static final int common_ic_generic_file = R.drawable.common_ic_generic_file;
}
