package theme;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DialogThemes {
    public static final int DEFAULT = R.style.DEFAULT;
}
