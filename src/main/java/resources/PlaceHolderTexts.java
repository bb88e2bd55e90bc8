package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class PlaceHolderTexts {
    public static final int title = R.drawable.title;
}
