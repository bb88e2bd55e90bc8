package resources;

import cz.pridador.media.R;

/**
 * Icon resources of the cashback labels, per kind: default, discount and scrapping.
 */
public final class CashbackIcons {
    public static final int DEFAULT_ICON = R.drawable.cashback_default_icon;
    public static final int DISCOUNT_ICON = R.drawable.cashback_discount_icon;
    public static final int SCRAPPING_ICON = R.drawable.cashback_scrapping_icon;

    private CashbackIcons() {
    }
}
