package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppIds {
    public static final int dynamic_form_pick_image_dialog_fragment_take_photo = R.id.dynamic_form_pick_image_dialog_fragment_take_photo;
    public static final int dynamic_form_pick_image_dialog_fragment_cancel = R.id.dynamic_form_pick_image_dialog_fragment_cancel;
}
