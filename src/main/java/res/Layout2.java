package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Layout2 {
    public static final int fragment_fullscreen = R.layout.fragment_fullscreen;
}
