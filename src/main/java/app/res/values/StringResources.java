package app.res.values;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringResources {
    public static final int fileChooserUnavailable = R.string.file_chooser_unavailable;
}
