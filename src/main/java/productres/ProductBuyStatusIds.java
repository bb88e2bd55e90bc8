package productres;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ProductBuyStatusIds {
    public static final int delivery_icon_tint = R.color.delivery_icon_tint;
}
