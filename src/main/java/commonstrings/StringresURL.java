package commonstrings;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringresURL {
    public static final int errorDetail = R.string.error_detail;
}
