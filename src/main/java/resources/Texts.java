package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Texts {
    public static final int PRODUCT_DETAIL_REVIEWS_AUTO_TRANSLATION = R.string.product_detail_reviews_auto_translation;
}
