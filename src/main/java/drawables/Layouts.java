package drawables;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Layouts {
    public static final int history_range = R.layout.history_range;
}
