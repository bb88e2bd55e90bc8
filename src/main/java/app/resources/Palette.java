/*
 * Holds drawable resource ids under field names. Each field copies its R.drawable value when the
 * class initializes.
 */
package app.resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Palette {
    public static final int ic_sales = R.drawable.ic_sales;
    public static final int ic_recommend = R.drawable.ic_recommend;
    public static final int ic_recommend_insufficient = R.drawable.ic_recommend_insufficient;
    public static final int ic_recommend_info = R.drawable.ic_recommend_info;
    public static final int ic_reviewed_by = R.drawable.ic_reviewed_by;
    public static final int ic_complaint = R.drawable.ic_complaint;
    public static final int ic_complaint_info = R.drawable.ic_complaint_info;
    /**
     * consIcon, consAddIcon, prosIcon and prosAddIcon are camel-cased, while the ic_ fields above
     * keep their resource names as written.
     */
    public static final int consIcon = R.drawable.cons_icon;
    public static final int consAddIcon = R.drawable.cons_add_icon;
    public static final int prosIcon = R.drawable.pros_icon;
    public static final int prosAddIcon = R.drawable.pros_add_icon;
}
