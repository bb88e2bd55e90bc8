package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class PrimaryColors {
    public static final int termsColor = R.color.terms_color;
    public static final int articleColor = R.color.article_color;
    public static final int phoneColor = R.color.phone_color;
    public static final int billingColor = R.color.billing_color;
    public static final int defaultColor = R.color.default_color;
}
