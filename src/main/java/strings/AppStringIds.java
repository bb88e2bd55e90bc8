/*
 * Re-exports seven string resource ids of the app's R class as int constants for code in other
 * packages. Each field holds the id of the string with the matching resource name. The class has
 * no state or methods.
 */
package strings;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppStringIds {
    public static final int labelConfirm = R.string.label_confirm;
    public static final int pickShowroomText = R.string.pick_showroom_text;
    public static final int pickShowroomButtonText = R.string.pick_showroom_button_text;
    public static final int priceInfoTitle = R.string.price_info_title;
    public static final int minimumAmountTitle = R.string.minimum_amount_title;
    public static final int minimumAmountMessage = R.string.minimum_amount_message;
    public static final int fastOrderMagazineNote = R.string.fast_order_magazine_note;
}
