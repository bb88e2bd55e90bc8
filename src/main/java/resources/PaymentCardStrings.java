/*
 * Holds the string ids for the payment card dialog, its field titles and its error messages, each
 * equal to its R.string entry.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class PaymentCardStrings {
    public static final int dialogTitle = R.string.dialog_title;
    public static final int cardNumberTitle = R.string.card_number_title;
    public static final int expiryDateTitle = R.string.expiry_date_title;
    public static final int securityCodeTitle = R.string.security_code_title;
    public static final int primaryButtonTitle = R.string.primary_button_title;
    /**
     * The last two are error messages, separate from the field titles above.
     */
    public static final int challengeNotCompleted = R.string.challenge_not_completed;
    public static final int fingerprintTokenMissing = R.string.fingerprint_token_missing;
}
