package ui.drawables;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ColorIds {
    public static final int arrow_fill_color = R.color.arrow_fill_color;
}
