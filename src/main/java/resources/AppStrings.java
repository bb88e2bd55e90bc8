package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppStrings {
    public static final int btn_label_ok = R.string.btn_label_ok;
    public static final int btn_label_cancel = R.string.btn_label_cancel;
}
