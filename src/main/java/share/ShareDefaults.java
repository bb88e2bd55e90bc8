package share;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ShareDefaults {
    public static final int noApplicationFound = R.string.no_application_found;
}
