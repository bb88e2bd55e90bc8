package app.common;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class CommonIds {
    public static final int dialogImage = R.id.dialog_image;
    public static final int dialogTitle = R.id.dialog_title;
    public static final int dialogMessage = R.id.dialog_message;
    public static final int positiveButton = R.id.positive_button;
    public static final int negativeButton = R.id.negative_button;
}
