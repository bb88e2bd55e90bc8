/*
 * Re-exports seventeen string resource ids of the app's R class as int constants, so callers
 * outside the app's package can name them. The class has no state or methods.
 */
package strings;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DebugStrings {
    public static final int countryDialogTitle = R.string.country_dialog_title;
    public static final int cookiesCleared = R.string.cookies_cleared;
    public static final int cookiesClearFailed = R.string.cookies_clear_failed;
    public static final int Debug2faToastRefeshTokenSuccess = R.string.debug2fa_toast_refesh_token_success;
    public static final int Debug2faToastRefeshTokenError = R.string.debug2fa_toast_refesh_token_error;
    public static final int tokenMissingTitle = R.string.token_missing_title;
    public static final int tokenMissingAction = R.string.token_missing_action;
    /**
     * Four separate status titles, whose resource names stand for zero, one, two and any other
     * value.
     */
    public static final int statusCodeZeroTitle = R.string.status_code_zero_title;
    public static final int statusCodeOneTitle = R.string.status_code_one_title;
    public static final int statusCodeTwoTitle = R.string.status_code_two_title;
    public static final int statusCodeOtherTitle = R.string.status_code_other_title;
    public static final int unknownLogin = R.string.unknown_login;
    public static final int registrationSavedLabel = R.string.registration_saved_label;
    public static final int registrationNotSavedLabel = R.string.registration_not_saved_label;
    /**
     * The placeholders of these three format strings are defined in the resources, so callers'
     * arguments must match them there.
     */
    public static final int tokenInfoFormat = R.string.token_info_format;
    public static final int statusFormat = R.string.status_format;
    public static final int accountStatusFormat = R.string.account_status_format;
}
