/*
 * Gives view ids from R.id field names. Each field is copied once at class initialization and is
 * used to find a view by its id.
 */
package app.resourceids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ScreenRegistry {
    /**
     * selectedCheckBox and checkBox are two different ids: selected_check_box and check_box.
     */
    public static final int selectedCheckBox = R.id.selected_check_box;
    public static final int listNameView = R.id.list_name_view;
    public static final int itemCountView = R.id.item_count_view;
    public static final int shoppingLists = R.id.shopping_lists;
    public static final int checkBox = R.id.check_box;
    public static final int rootView = R.id.root_view;
    public static final int loadingView = R.id.loading_view;
    public static final int contentView = R.id.content_view;
    public static final int leftPaperTV = R.id.left_paper_tv;
    public static final int rightPaperTV = R.id.right_paper_tv;
    public static final int leftImage = R.id.left_image;
    public static final int rightImage = R.id.right_image;
    /**
     * TOTAL_SUM_TV is written in upper case but, like the other fields, is a plain view id.
     */
    public static final int TOTAL_SUM_TV = R.id.total_sum_tv;
}
