/*
 * Gives string resource ids field names. Each field copies its R.string value and needs a Context
 * or Resources to become text.
 */
package app.resourceids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringIds {
    public static final int productsInfoTitle = R.string.products_info_title;
    public static final int productsInfoMessage = R.string.products_info_message;
    public static final int title_delete_list = R.string.title_delete_list;
    /**
     * cancel and title are string ids shared by name: Commands2.cancel and DialogIds.TITLE hold
     * the same values. Editing the cancel or title text changes it wherever any of those fields is
     * used.
     */
    public static final int cancel = R.string.cancel;
    public static final int text_confirm_delete_list = R.string.text_confirm_delete_list;
    public static final int title = R.string.title;
    public static final int positive = R.string.positive;
    public static final int negative = R.string.negative;
    public static final int shareTitle = R.string.share_title;
    public static final int shoppingListAdded = R.string.shopping_list_added;
    public static final int shoppingListsAdded = R.string.shopping_lists_added;
}
