package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AnimResources {
    public static final int enter = R.anim.enter;
    public static final int popup_exit = R.anim.popup_exit;
}
