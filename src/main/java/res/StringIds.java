/*
 * Copies string resource ids from the app's R.string class into constants, mostly under camel-case
 * names.
 */
package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringIds {
    /**
     * Each constant holds the id, not the text, so it is resolved with getString or a similar call
     * on a Context or Resources.
     */
    public static final int apiResponseError = R.string.api_response_error;
    public static final int twoFactorError = R.string.two_factor_error;
    public static final int share = R.string.share;
    public static final int openExternal = R.string.open_external;
    /**
     * payment_card_not_selected is the only name here kept in the resource's own underscored form.
     */
    public static final int payment_card_not_selected = R.string.payment_card_not_selected;
    public static final int securityCodeTitle = R.string.security_code_title;
    public static final int cardNumberLabel = R.string.card_number_label;
    public static final int cardNumber = R.string.card_number;
    public static final int expiryDateLabel = R.string.expiry_date_label;
    public static final int expiryDate = R.string.expiry_date;
    public static final int securityCodeLabel = R.string.security_code_label;
    public static final int securityCodeSubmit = R.string.security_code_submit;
}
