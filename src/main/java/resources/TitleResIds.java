package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class TitleResIds {
    public static final int FACET_4 = R.string.facet_4;
    public static final int FACET_7 = R.string.facet_7;
    public static final int FACET_15 = R.string.facet_15;
    public static final int FACET_OTHER = R.string.facet_other;
}
