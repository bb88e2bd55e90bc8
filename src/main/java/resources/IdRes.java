/*
 * Holds the view ids of the product-card rows and the server-list rows. Each field equals its R.id
 * entry and is used to look up views in the inflated layouts.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IdRes {
    /**
     * The content and skeleton ids name separate views, so content and its loading skeleton can be
     * found one by one.
     */
    public static final int content = R.id.content;
    public static final int image = R.id.image;
    public static final int name = R.id.name;
    public static final int price = R.id.price;
    public static final int cPrice = R.id.c_price;
    public static final int skeleton = R.id.skeleton;
    public static final int discount = R.id.discount;
    public static final int discountText = R.id.discount_text;
    /**
     * The countdown, its label and its time are three views, so the label and the time can be set
     * apart.
     */
    public static final int countdown = R.id.countdown;
    public static final int countdownLabel = R.id.countdown_label;
    public static final int countdownTime = R.id.countdown_time;
    public static final int availability = R.id.availability;
    public static final int soldOut = R.id.sold_out;
    /**
     * From here on, the ids are those of the server rows and their context menu.
     */
    public static final int server_name_tv = R.id.server_name_tv;
    public static final int server_url_tv = R.id.server_url_tv;
    public static final int selected_domain_tv = R.id.selected_domain_tv;
    public static final int ip_address_tv = R.id.ip_address_tv;
    public static final int context_menu_ib = R.id.context_menu_ib;
    public static final int menu_title_tv = R.id.menu_title_tv;
    public static final int ip_address_action_tv = R.id.ip_address_action_tv;
    public static final int port_action_tv = R.id.port_action_tv;
    public static final int connector_branch_action_tv = R.id.connector_branch_action_tv;
}
