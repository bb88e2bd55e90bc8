package zp;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ViewIds {
    public static final int textView = R.id.text_view;
    public static final int productVariantParamsList = R.id.product_variant_params_list;
}
