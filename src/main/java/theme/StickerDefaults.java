package theme;

/**
 * Default resources of product stickers.
 */
public final class StickerDefaults {
    public static final int BACKGROUND_COLOR_RES_ID = R.color.sticker_discount_background;
}
