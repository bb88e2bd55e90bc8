/*
 * Copies string resource ids from the app's R class into constants with camel-case names, so code
 * using them does not reference R directly; each value is the id of the like-named string
 * resource, for example dynamicFormTitle for dynamic_form_title.
 */
package paymentstrings;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringIds {
    public static final int dynamicFormTitle = R.string.dynamic_form_title;
    public static final int walletPaymentInfo = R.string.wallet_payment_info;
    public static final int noBitcoinWallet = R.string.no_bitcoin_wallet;
    public static final int productPaymentCanceled = R.string.product_payment_canceled;
    public static final int productPaymentFailed = R.string.product_payment_failed;
    public static final int productPaymentSuccess = R.string.product_payment_success;
    public static final int servicePaymentFailed = R.string.service_payment_failed;
    public static final int servicePaymentSuccess = R.string.service_payment_success;
}
