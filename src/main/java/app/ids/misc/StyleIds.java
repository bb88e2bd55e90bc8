package app.ids.misc;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StyleIds {
    public static final int[] ObliqueStrikeTextView = R.styleable.ObliqueStrikeTextView;
    public static final int strikeWidth = R.styleable.ObliqueStrikeTextView_strikeWidth;
    public static final int dotted = R.styleable.ObliqueStrikeTextView_dotted;
}
