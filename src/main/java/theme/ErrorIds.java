package theme;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ErrorIds {
    public static final int errorMessage = R.string.error_message;
}
