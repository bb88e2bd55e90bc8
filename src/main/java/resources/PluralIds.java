package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class PluralIds {
    public static final int reviews_count = R.plurals.reviews_count;
}
