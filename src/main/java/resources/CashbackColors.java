package resources;

/**
 * Colour resources of the cashback label variants (text, background and border of each).
 */
public final class CashbackColors {
    public static final int DEFAULT_TEXT = R.color.cashback_default_text;
    public static final int DEFAULT_BACKGROUND = R.color.cashback_default_background;
    public static final int DEFAULT_BORDER = R.color.cashback_default_border;
    public static final int DISCOUNT_TEXT = R.color.cashback_discount_text;
    public static final int DISCOUNT_BACKGROUND = R.color.cashback_discount_background;
    public static final int DISCOUNT_BORDER = R.color.cashback_discount_border;
    public static final int SCRAPPING_TEXT = R.color.cashback_scrapping_text;
    public static final int SCRAPPING_BACKGROUND = R.color.cashback_scrapping_background;
    public static final int SCRAPPING_BORDER = R.color.cashback_scrapping_border;
}
