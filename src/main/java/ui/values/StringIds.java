package ui.values;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringIds {
    public static final int savedPriceLabel = R.string.saved_price_label;
}
