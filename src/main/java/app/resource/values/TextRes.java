package app.resource.values;

/**
 * Resource ids of the string resources that the catalog screens name through TextRes.
 */
public final class TextRes {
    public static final int add = R.string.add;
    public static final int availabilityDefault = R.string.availabilityDefault;
    public static final int branchListNote = R.string.branchListNote;
    public static final int couponCodeLabel = R.string.couponCodeLabel;
    public static final int dropshipment = R.string.dropshipment;
    public static final int dropshipment_hint = R.string.dropshipment_hint;
    public static final int dropshipment_note = R.string.dropshipment_note;
    public static final int emptyListInfo = R.string.emptyListInfo;
    public static final int emptyListTitle = R.string.emptyListTitle;
    public static final int filterHeader = R.string.filterHeader;
    public static final int filter_description_link = R.string.filter_description_link;
    public static final int filter_empty_button = R.string.filter_empty_button;
    public static final int filter_empty_text = R.string.filter_empty_text;
    public static final int filter_empty_title = R.string.filter_empty_title;
    public static final int filter_title = R.string.filter_title;
    public static final int price = R.string.price;
    public static final int stock_anywhere = R.string.stock_anywhere;
    public static final int stock_anywhere_hint = R.string.stock_anywhere_hint;
    public static final int stock_anywhere_note = R.string.stock_anywhere_note;
    public static final int stock_only = R.string.stock_only;
    public static final int stock_only_hint = R.string.stock_only_hint;
    public static final int stock_only_note = R.string.stock_only_note;
    public static final int wearStatus = R.string.wearStatus;
}
