package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Layouts {
    public static final int REVIEW_DETAIL_ITEM_REVIEW_LOADING = R.layout.review_detail_item_review_loading;
}
