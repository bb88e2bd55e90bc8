package app.resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutResources {
    public static final int fragment_detail_review_list = R.layout.fragment_detail_review_list;
    public static final int reviews_info = R.layout.reviews_info;
    public static final int item_review_description = R.layout.item_review_description;
}
