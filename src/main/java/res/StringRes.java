/*
 * Copies string resource ids from the app's R.string class into constants, most under camel-case
 * forms of the resource names.
 */
package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringRes {
    /**
     * Each value is the resource id itself, so the text is looked up when it is used and follows
     * the device language; the constants never hold text.
     */
    public static final int voucherActivationTitle = R.string.voucher_activation_title;
    public static final int activate = R.string.activate;
    public static final int activationSucceeded = R.string.activation_succeeded;
    public static final int emptyVoucherCode = R.string.empty_voucher_code;
    public static final int activationFailed = R.string.activation_failed;
    public static final int cancel = R.string.cancel;
    public static final int waitingForActivationTitle = R.string.waiting_for_activation_title;
    public static final int waitingForActivationMessage = R.string.waiting_for_activation_message;
    public static final int invalidCode = R.string.invalid_code;
    public static final int inactiveMessage = R.string.inactive_message;
    public static final int defaultStateMessage = R.string.default_state_message;
    public static final int activationStateInfo = R.string.activation_state_info;
    /**
     * This and the next four names keep the resource's underscored form as it is.
     */
    public static final int download_channel_name = R.string.download_channel_name;
    public static final int notification_dialog_title = R.string.notification_dialog_title;
    public static final int text_turn_on_notification = R.string.text_turn_on_notification;
    public static final int notification_dialog_positive = R.string.notification_dialog_positive;
    public static final int notification_dialog_negative = R.string.notification_dialog_negative;
    /**
     * Camel-case naming resumes here and runs through databaseError.
     */
    public static final int speechPrompt = R.string.speech_prompt;
    public static final int speechRecognitionUnavailable = R.string.speech_recognition_unavailable;
    public static final int categories = R.string.categories;
    public static final int databaseError = R.string.database_error;
    /**
     * DOWNLOADING is the one upper-case name; it still holds the string id downloading, not a view
     * or drawable id.
     */
    public static final int DOWNLOADING = R.string.downloading;
}
