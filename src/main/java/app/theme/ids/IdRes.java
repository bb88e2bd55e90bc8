package app.theme.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IdRes {
    public static final int button_close = R.id.button_close;
}
