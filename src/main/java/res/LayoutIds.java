/*
 * Copies layout resource ids from the app's R.layout class into constants, some renamed to camel
 * case.
 */
package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    /**
     * Camel-case names such as stickerItem point at the underscored resource sticker_item; the
     * underscored names keep the resource name unchanged. Inflating the constant or R.layout
     * directly gives the same layout, since the value is copied as is.
     */
    public static final int stickerItem = R.layout.sticker_item;
    public static final int subscriptionItem = R.layout.subscription_item;
    public static final int variant_param = R.layout.variant_param;
    public static final int product_discussions = R.layout.product_discussions;
    public static final int product_group_list = R.layout.product_group_list;
    public static final int giftAdvisorItem = R.layout.gift_advisor_item;
    public static final int productDetailFooterLink = R.layout.product_detail_footer_link;
    public static final int countdown = R.layout.countdown;
    public static final int detail_param = R.layout.detail_param;
    public static final int param_item = R.layout.param_item;
    public static final int description_perex = R.layout.description_perex;
    public static final int seoCategoryItem = R.layout.seo_category_item;
    public static final int fastOrderFragment = R.layout.fast_order_fragment;
    public static final int add_address = R.layout.add_address;
}
