/*
 * Copies view ids from the app's R.id class into constants, mostly under camel-case names.
 */
package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ResourceIds {
    public static final int recyclerView = R.id.recycler_view;
    public static final int actionBtn = R.id.action_btn;
    public static final int costEstimateInfo = R.id.cost_estimate_info;
    public static final int freeDeliveryTv = R.id.free_delivery_tv;
    /**
     * The only name that differs from its resource beyond case: webView holds the id main_wv.
     */
    public static final int webView = R.id.main_wv;
    public static final int add_address_button = R.id.add_address_button;
    public static final int card_number_vg = R.id.card_number_vg;
    public static final int card_number_tv = R.id.card_number_tv;
    public static final int info_vg = R.id.info_vg;
}
