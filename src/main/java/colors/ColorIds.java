package colors;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ColorIds {
    public static final int background = R.color.background;
}
