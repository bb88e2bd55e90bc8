package app.resourceids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    public static final int shoppingListPickerItem = R.layout.shopping_list_picker_item;
    public static final int shareShoppingList = R.layout.share_shopping_list;
}
