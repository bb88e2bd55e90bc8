package app.resources.primary;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class PrimaryStringIds {
    public static final int errorId = R.string.error_id;
    public static final int labelId = R.string.label_id;
}
