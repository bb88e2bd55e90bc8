package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StyleIds {
    public static final int subscriptionStyle = R.style.subscriptionStyle;
    public static final int variant_param_theme = R.style.variant_param_theme;
}
