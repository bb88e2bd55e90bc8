package app.ids.theme;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DialogTextIds {
    public static final int title = R.string.title;
    public static final int settings = R.string.settings;
}
