/*
 * Gives string resource ids field names. Each value is an int that names a string, not the text
 * itself, and resolving it needs a Context or Resources.
 */
package app.res.layout;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ErrorStrings {
    public static final int invalidNumber = R.string.invalid_number;
    public static final int emailCodeRequired = R.string.email_code_required;
    public static final int registerValidationError = R.string.register_validation_error;
    public static final int registerSuccess = R.string.register_success;
    public static final int wrongEmailCode = R.string.wrong_email_code;
    public static final int validationCodeTitle = R.string.validation_code_title;
    public static final int validationCodeSubmit = R.string.validation_code_submit;
    /**
     * PASSWORDS_NOT_MATCH is written in upper case, unlike the other fields, but it is an ordinary
     * R.string id like them.
     */
    public static final int PASSWORDS_NOT_MATCH = R.string.passwords_not_match;
}
