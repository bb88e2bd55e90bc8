package resources;

/**
 * Icon resources of the cashback label variants.
 */
public final class CashbackIcons {
    public static final int DEFAULT_ICON = R.drawable.ic_cashback_default;
    public static final int DISCOUNT_ICON = R.drawable.ic_cashback_discount;
    public static final int SCRAPPING_ICON = R.drawable.ic_cashback_scrapping;
}
