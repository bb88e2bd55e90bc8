package gm;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringIds {
    public static final int bdl_fastorder_change_delivery_btn = R.string.bdl_fastorder_change_delivery_btn;
    public static final int bdl_fastorder_change_payment_btn = R.string.bdl_fastorder_change_payment_btn;
    public static final int fast_order_header = R.string.fast_order_header;
}
