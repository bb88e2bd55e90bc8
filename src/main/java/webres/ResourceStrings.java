package webres;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ResourceStrings {
    public static final int termsTitle = R.string.terms_title;
    public static final int premiumTitle = R.string.premium_title;
}
