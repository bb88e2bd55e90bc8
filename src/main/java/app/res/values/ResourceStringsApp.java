package app.res.values;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ResourceStringsApp {
    public static final int general_ok = R.string.general_ok;
}
