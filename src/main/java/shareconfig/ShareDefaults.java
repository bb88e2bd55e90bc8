package shareconfig;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ShareDefaults {
    public static final int DIALOG_TITLE = R.string.dialog_title;
}
