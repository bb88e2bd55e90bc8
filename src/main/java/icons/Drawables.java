package icons;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Drawables {
    public static final int previewIcon = R.drawable.preview_icon;
}
