package productres;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    public static final int availability_and_prices = R.layout.availability_and_prices;
    public static final int detail_header = R.layout.detail_header;
}
