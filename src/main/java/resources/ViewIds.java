/*
 * Holds view ids for screens and rows, each equal to its R.id entry and passed to view lookups.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ViewIds {
    public static final int recyclerView = R.id.recycler_view;
    public static final int title_tv = R.id.title_tv;
    public static final int stripe_view = R.id.stripe_view;
    public static final int betterDeviceBannerButton = R.id.better_device_banner_button;
    public static final int call_bwd = R.id.call_bwd;
    public static final int email_bwd = R.id.email_bwd;
    /**
     * The left and right lists of the large-screen layout have separate ids.
     */
    public static final int largeScreenLeftRv = R.id.large_screen_left_rv;
    public static final int largeScreenRightRv = R.id.large_screen_right_rv;
    public static final int links_rv = R.id.links_rv;
    public static final int variantImage = R.id.variant_image;
    public static final int variantTitle = R.id.variant_title;
    /**
     * The watchdog, favourite, compare and share rows each have an id; the text and icon ids that
     * follow are used within each row.
     */
    public static final int watchdogRow = R.id.watchdog_row;
    public static final int favRow = R.id.fav_row;
    public static final int compareRow = R.id.compare_row;
    public static final int shareRow = R.id.share_row;
    public static final int rowText = R.id.row_text;
    public static final int rowIcon = R.id.row_icon;
    public static final int promoName = R.id.promo_name;
    public static final int promoPrice = R.id.promo_price;
    public static final int promoImage = R.id.promo_image;
    /**
     * Same value as Id.fragmentContainer, since both copy R.id.fragment_container.
     */
    public static final int fragmentContainer = R.id.fragment_container;
}
