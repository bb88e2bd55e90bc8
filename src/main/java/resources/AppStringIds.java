/*
 * Holds string resource ids, each equal to the R.string entry it copies. These are ids, not text:
 * the text is resolved through a Context or Resources at the time of use, so it follows the
 * current locale.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppStringIds {
    /**
     * The title and action label below form one placeholder's two texts.
     */
    public static final int placeholderTitle = R.string.placeholder_title;
    public static final int placeholderActionLabel = R.string.placeholder_action_label;
    public static final int variantsButtonLabel = R.string.variants_button_label;
    public static final int productVariantsTitle = R.string.product_variants_title;
    /**
     * Title and subtitle of the same empty state.
     */
    public static final int emptyTitle = R.string.empty_title;
    public static final int emptySubtitle = R.string.empty_subtitle;
    public static final int watchdog = R.string.watchdog;
    public static final int addToFavourites = R.string.add_to_favourites;
    public static final int compare = R.string.compare;
    public static final int share = R.string.share;
    public static final int compareDisabled = R.string.compare_disabled;
    public static final int productAddedToCart = R.string.product_added_to_cart;
    public static final int magazineShippingMethodTitle = R.string.magazine_shipping_method_title;
    /**
     * Same id as StringIds.loginRequired, since both copy R.string.login_required.
     */
    public static final int loginRequired = R.string.login_required;
    /**
     * The start and end texts of a countdown are kept as separate strings.
     */
    public static final int countdownStart = R.string.countdown_start;
    public static final int countdownEnd = R.string.countdown_end;
    public static final int seoCategoryHomepage = R.string.seo_category_homepage;
    public static final int subscriptionCurrentIssue = R.string.subscription_current_issue;
    public static final int subscriptionSingleIssue = R.string.subscription_single_issue;
    /**
     * Three buy-error messages: pre-order, cannot buy, and a default for any other case.
     */
    public static final int buyErrorPreOrder = R.string.buy_error_pre_order;
    public static final int buyErrorCannotBuy = R.string.buy_error_cannot_buy;
    public static final int buyErrorDefault = R.string.buy_error_default;
    public static final int freeWithAlzaBox = R.string.free_with_alza_box;
    public static final int freeWithCard = R.string.free_with_card;
    /**
     * The two amount texts differ in one way only: whether the amount is above the minimum or at
     * it.
     */
    public static final int amountTextAboveMinimum = R.string.amount_text_above_minimum;
    public static final int amountTextMinimum = R.string.amount_text_minimum;
    /**
     * Paused, playing and loading give one string for each of the three media states.
     */
    public static final int media_state_paused = R.string.media_state_paused;
    public static final int media_state_playing = R.string.media_state_playing;
    public static final int media_state_loading = R.string.media_state_loading;
    public static final int text_reminder_set = R.string.text_reminder_set;
    public static final int amountPickerTitle = R.string.amount_picker_title;
}
