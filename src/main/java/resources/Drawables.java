package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Drawables {
    public static final int rowIcon = R.drawable.row_icon;
    public static final int ooo_ic_product_placeholder = R.drawable.ooo_ic_product_placeholder;
}
