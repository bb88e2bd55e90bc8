package app.resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IconIds {
    public static final int label_sales_info = R.string.label_sales_info;
    public static final int label_recommend_info = R.string.label_recommend_info;
    public static final int label_no_complaints = R.string.label_no_complaints;
    public static final int verified_purchase_message = R.string.verified_purchase_message;
    public static final int anonymous_author = R.string.anonymous_author;
    public static final int addItemText = R.string.add_item_text;
}
