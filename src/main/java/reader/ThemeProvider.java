package reader;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ThemeProvider {
    public static final int magazineTheme = R.style.magazineTheme;
}
