package app.theme.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DialogIds {
    public static final int TITLE = R.string.title;
    public static final int MESSAGE = R.string.message;
}
