package zp;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StyleIds {
    public static final int sectionTitle = R.style.sectionTitle;
}
