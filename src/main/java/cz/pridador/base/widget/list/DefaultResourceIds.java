package cz.pridador.base.widget.list;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DefaultResourceIds {
    public static final int textColor = R.color.text_color;
    public static final int BACKGROUND_COLOR = R.color.background_color;
}
