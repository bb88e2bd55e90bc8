package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DebugStrings {
    public static final int country_name_format = R.string.country_name_format;
}
