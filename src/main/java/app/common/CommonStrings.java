package app.common;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class CommonStrings {
    public static final int defaultPositiveLabel = R.string.default_positive_label;
}
