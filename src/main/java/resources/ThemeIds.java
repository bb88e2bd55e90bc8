package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ThemeIds {
    public static final int darkMagazine = R.style.darkMagazine;
}
