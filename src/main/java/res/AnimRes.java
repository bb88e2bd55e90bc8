package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AnimRes {
    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
}
