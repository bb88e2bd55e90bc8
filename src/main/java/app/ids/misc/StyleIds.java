package app.ids.misc;

import cz.pridador.media.R;

/**
 * Attributes of the oblique-strike text view.
 */
public final class StyleIds {
    public static final int[] ObliqueStrikeTextView = R.styleable.ObliqueStrikeTextView;
    public static final int strikeWidth = R.styleable.ObliqueStrikeTextView_strikeWidth;
    public static final int dotted = R.styleable.ObliqueStrikeTextView_dotted;

    private StyleIds() {
    }
}
