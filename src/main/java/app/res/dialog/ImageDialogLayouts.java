package app.res.dialog;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ImageDialogLayouts {
    public static final int dialogLayout = R.layout.dialog_layout;
}
