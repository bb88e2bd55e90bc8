package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppLayouts {
    public static final int dynamic_form_pick_image_dialog_fragment = R.layout.dynamic_form_pick_image_dialog_fragment;
}
