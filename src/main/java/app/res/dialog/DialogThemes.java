package app.res.dialog;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DialogThemes {
    public static final int alertTheme = R.style.alertTheme;
    public static final int imageTheme = R.style.imageTheme;
}
