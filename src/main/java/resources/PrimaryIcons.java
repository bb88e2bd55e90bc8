package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class PrimaryIcons {
    public static final int termsIcon = R.drawable.terms_icon;
    public static final int infoIcon = R.drawable.info_icon;
    public static final int phoneIcon = R.drawable.phone_icon;
    public static final int billingIcon = R.drawable.billing_icon;
    public static final int salesNetworkIcon = R.drawable.sales_network_icon;
}
