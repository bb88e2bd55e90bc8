package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ColorIds {
    public static final int recommend_insufficient = R.color.recommend_insufficient;
}
