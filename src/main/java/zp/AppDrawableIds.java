package zp;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppDrawableIds {
    public static final int imgEmpty = R.drawable.img_empty;
    public static final int icClear = R.drawable.ic_clear;
    public static final int threeDimensionalModelIcon = R.drawable.three_dimensional_model_icon;
    public static final int audioPreviewIcon = R.drawable.audio_preview_icon;
}
