package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StyleResources {
    public static final int dialogTheme = R.style.dialogTheme;
}
