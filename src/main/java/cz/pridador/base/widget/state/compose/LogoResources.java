package cz.pridador.base.widget.state.compose;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LogoResources {
    public static final int logoIllustration = R.drawable.logo_illustration;
    public static final int logo = R.drawable.logo;
}
