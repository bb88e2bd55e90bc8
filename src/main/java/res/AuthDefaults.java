package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AuthDefaults {
    public static final int defaultTitleResId = R.string.default_title_res_id;
}
