/*
 * Copies view ids from the app's R.id class into constants with the same names.
 */
package productres;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ViewIds {
    /**
     * Each constant holds the value of the R.id entry with the same name, so looking a view up by
     * either finds the same view; if an id leaves the layouts, the matching line here stops
     * compiling and has to change too.
     */
    public static final int cprice_ostv = R.id.cprice_ostv;
    public static final int price_tv = R.id.price_tv;
    public static final int price_without_vat_ll = R.id.price_without_vat_ll;
    public static final int price_without_vat_tv = R.id.price_without_vat_tv;
    public static final int avail_dtv = R.id.avail_dtv;
    public static final int avail_postfix_tv = R.id.avail_postfix_tv;
    public static final int avail_delivery_view = R.id.avail_delivery_view;
    public static final int text_tv = R.id.text_tv;
    public static final int b2b_price = R.id.b2b_price;
    public static final int icon_iv = R.id.icon_iv;
    public static final int label_tv = R.id.label_tv;
    public static final int price_guarantee_tv = R.id.price_guarantee_tv;
    public static final int detail_title_tv = R.id.detail_title_tv;
    public static final int rating_cnt_tv = R.id.rating_cnt_tv;
    public static final int rating_indicator = R.id.rating_indicator;
}
