/*
 * Collects layout resource ids under stable Java names, next to one raw integer constant. Each
 * field copies the matching id from the generated R.layout class, so callers can refer to layouts
 * without importing R.
 */
package resources;

import cz.pridador.media.R;

public final class LayoutIds {

    public static final int ID = 2131558565;

    /**
     * Some aliases keep the snake_case resource name, while others, such as betterDeviceBanner,
     * are camelCase names for snake_case layouts, so search for both forms.
     */
    public static final int product_detail_section_title = R.layout.product_detail_section_title;
    public static final int betterDeviceBanner = R.layout.better_device_banner;
    public static final int product_detail_feedback = R.layout.product_detail_feedback;
    public static final int largeScreen = R.layout.large_screen;
    public static final int product_detail_footer = R.layout.product_detail_footer;
    public static final int variant = R.layout.variant;
    public static final int actionsRow = R.layout.actions_row;
    public static final int promoItem = R.layout.promo_item;
    public static final int activity_order_confirmation_popup = R.layout.activity_order_confirmation_popup;
    public static final int fast_order_price = R.layout.fast_order_price;
    public static final int fast_order_action_btn = R.layout.fast_order_action_btn;
}
