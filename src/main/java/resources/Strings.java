package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Strings {
    public static final int rowTitle = R.string.row_title;
    public static final int rowSubtitle = R.string.row_subtitle;
    public static final int error_message = R.string.error_message;
}
