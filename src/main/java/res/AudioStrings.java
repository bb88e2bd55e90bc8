package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AudioStrings {
    public static final int libraryTitle = R.string.library_title;
    public static final int title = R.string.title;
    public static final int subtitle = R.string.subtitle;
}
