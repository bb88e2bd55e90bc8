package app.common;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class CommonStyles {
    public static final int imageDialogTheme = R.style.imageDialogTheme;
    public static final int alertDialogTheme = R.style.alertDialogTheme;
}
