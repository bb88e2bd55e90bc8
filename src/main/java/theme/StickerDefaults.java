package theme;

import cz.pridador.media.R;

/**
 * Default resources of product stickers.
 */
public final class StickerDefaults {
    public static final int BACKGROUND_COLOR_RES_ID = R.color.sticker_background;

    private StickerDefaults() {
    }
}
