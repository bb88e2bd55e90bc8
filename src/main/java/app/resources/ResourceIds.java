/*
 * Gives view ids from R.id field names. Each field is copied at class initialization. The fields
 * keep the resource names as written, so a field can be matched to its layout attribute by the
 * same name.
 */
package app.resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ResourceIds {
    /**
     * recycler_view is the same R.id value as IdRes.recyclerView in app.res.color. When more than
     * one view with that id is in the searched tree, a lookup returns whichever one it meets
     * first.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int sales_ll = R.id.sales_ll;
    public static final int review_icon_iv = R.id.review_icon_iv;
    public static final int review_value_tv = R.id.review_value_tv;
    public static final int review_info_tv = R.id.review_info_tv;
    public static final int recommend_ll = R.id.recommend_ll;
    public static final int review_info_dtv = R.id.review_info_dtv;
    public static final int review_info_iv = R.id.review_info_iv;
    public static final int reviewed_by_ll = R.id.reviewed_by_ll;
    public static final int complaint_ll = R.id.complaint_ll;
    public static final int rating_ri = R.id.rating_ri;
    public static final int text_tv = R.id.text_tv;
    public static final int avatar_iv = R.id.avatar_iv;
    public static final int author_tv = R.id.author_tv;
    public static final int author_flag_iv = R.id.author_flag_iv;
    public static final int date_tv = R.id.date_tv;
    public static final int verified_purchase_ll = R.id.verified_purchase_ll;
}
