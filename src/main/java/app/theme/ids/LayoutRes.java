package app.theme.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutRes {
    public static final int item_payment_card = R.layout.item_payment_card;
    public static final int item_add_payment_card = R.layout.item_add_payment_card;
    public static final int payment_card_title = R.layout.payment_card_title;
    public static final int fragment_nfc_card_reader = R.layout.fragment_nfc_card_reader;
}
