package resourceids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    public static final int TOTAL_SUM_PRICE = R.layout.total_sum_price;
    public static final int NEW_LIST_ITEM = R.layout.new_list_item;
    public static final int PICKER_HEADER = R.layout.picker_header;
}
