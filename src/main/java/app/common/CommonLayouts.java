package app.common;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class CommonLayouts {
    public static final int imageDialog = R.layout.image_dialog;
}
