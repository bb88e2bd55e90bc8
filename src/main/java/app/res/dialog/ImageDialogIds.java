package app.res.dialog;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ImageDialogIds {
    public static final int imageView = R.id.image_view;
    public static final int titleView = R.id.title_view;
    public static final int messageView = R.id.message_view;
    public static final int positiveButton = R.id.positive_button;
    public static final int negativeButton = R.id.negative_button;
}
