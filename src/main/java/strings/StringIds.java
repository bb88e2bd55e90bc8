package strings;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringIds {
    public static final int genericError = R.string.generic_error;
}
