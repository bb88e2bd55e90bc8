package drawables;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    public static final int fragment_magazine_history = R.layout.fragment_magazine_history;
}
