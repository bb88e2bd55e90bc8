/*
 * Copies view ids from the app's R.id class into constants under several naming styles: camel
 * case, the resource's own underscored name, and upper case.
 */
package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ViewIds {
    /**
     * Each constant is the R.id value itself, so finding a view by the constant or by R.id gives
     * the same view.
     */
    public static final int voucherCode = R.id.voucher_code;
    /**
     * progress and PROGRESS below both hold R.id.progress, so the two names find the same view.
     */
    public static final int progress = R.id.progress;
    public static final int codePrefix = R.id.code_prefix;
    public static final int codeSuffix = R.id.code_suffix;
    public static final int stateMessage = R.id.state_message;
    public static final int imageView = R.id.image_view;
    public static final int stickerLayout = R.id.sticker_layout;
    public static final int subscriptionCard = R.id.subscription_card;
    public static final int subscriptionTitle = R.id.subscription_title;
    public static final int subscriptionPrice = R.id.subscription_price;
    /**
     * Underscored names such as this one keep the resource name unchanged; camel-case ones like
     * giftAdvisorText turn gift_advisor_text into camel case.
     */
    public static final int variant_description_tv = R.id.variant_description_tv;
    public static final int discussion_count_tv = R.id.discussion_count_tv;
    public static final int discussion_ll = R.id.discussion_ll;
    public static final int no_discussion_ll = R.id.no_discussion_ll;
    public static final int add_button_tv = R.id.add_button_tv;
    public static final int write_discussion_btn = R.id.write_discussion_btn;
    public static final int product_list_rv = R.id.product_list_rv;
    public static final int giftAdvisorText = R.id.gift_advisor_text;
    public static final int giftAdvisorIcon = R.id.gift_advisor_icon;
    public static final int countdown_tv = R.id.countdown_tv;
    public static final int countdown_info_tv = R.id.countdown_info_tv;
    public static final int param_items_rv = R.id.param_items_rv;
    public static final int name_tv = R.id.name_tv;
    public static final int desc_tv = R.id.desc_tv;
    public static final int categoryContainer = R.id.category_container;
    public static final int categoryName = R.id.category_name;
    /**
     * The upper-case names from here on are the resource names in capitals, such as ITEM_ID for
     * item_id.
     */
    public static final int ITEM_ID = R.id.item_id;
    public static final int NAME = R.id.name;
    public static final int THUMBNAIL = R.id.thumbnail;
    /**
     * Same value as progress above.
     */
    public static final int PROGRESS = R.id.progress;
    public static final int PERCENT = R.id.percent;
    public static final int SIZE = R.id.size;
    public static final int STATUS = R.id.status;
    public static final int MENU_BUTTON = R.id.menu_button;
    public static final int DELETE_ITEM = R.id.delete_item;
    public static final int DOWNLOAD_INFO = R.id.download_info;
}
