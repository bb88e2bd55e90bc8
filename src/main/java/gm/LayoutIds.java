package gm;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    public static final int bw_item_fastorder_payment_card = R.layout.bw_item_fastorder_payment_card;
    public static final int bw_row_fastorder_no_address = R.layout.bw_row_fastorder_no_address;
    public static final int fast_order_address = R.layout.fast_order_address;
    public static final int payment_card_saved_item = R.layout.payment_card_saved_item;
}
