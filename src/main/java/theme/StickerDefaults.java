package theme;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StickerDefaults {
    public static final int BACKGROUND_COLOR_RES_ID = R.color.background_color_res_id;
}
