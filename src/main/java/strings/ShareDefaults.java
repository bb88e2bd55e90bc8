package strings;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ShareDefaults {
    public static final int unsupportedFeature = R.string.unsupported_feature;
}
