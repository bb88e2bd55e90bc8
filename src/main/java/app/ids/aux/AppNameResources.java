package app.ids.aux;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppNameResources {
    public static final int appNameResId = R.string.app_name_res_id;
}
