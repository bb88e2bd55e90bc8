package app.ids.misc;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StyleableIds {
    public static final int[] ButtonWithDescription = R.styleable.ButtonWithDescription;
    public static final int ButtonWithDescription_titleText = R.styleable.ButtonWithDescription_titleText;
    public static final int ButtonWithDescription_descriptionText = R.styleable.ButtonWithDescription_descriptionText;
    public static final int ButtonWithDescription_textColor = R.styleable.ButtonWithDescription_textColor;
}
