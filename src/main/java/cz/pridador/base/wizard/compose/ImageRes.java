package cz.pridador.base.wizard.compose;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ImageRes {
    public static final int location = R.drawable.location;
    public static final int notification = R.drawable.notification;
}
