/*
 * Holds string ids for notification settings, dialogs, login, payment and checkout texts, each
 * equal to its R.string entry. These are ids that are resolved to text, in the current locale,
 * only when shown.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringIds {
    public static final int notificationChannelsTitle = R.string.notification_channels_title;
    public static final int notificationSettingsTitle = R.string.notification_settings_title;
    /**
     * The title and description of the Wi-Fi-only setting.
     */
    public static final int onlyWifiTitle = R.string.only_wifi_title;
    public static final int onlyWifiDescription = R.string.only_wifi_description;
    public static final int downloadDirectoryTitle = R.string.download_directory_title;
    public static final int title = R.string.title;
    public static final int defaultMessage = R.string.default_message;
    /**
     * The button texts for the unlock, logout and close dialogs.
     */
    public static final int unlockButton = R.string.unlock_button;
    public static final int cancelButton = R.string.cancel_button;
    public static final int logoutMessage = R.string.logout_message;
    public static final int logoutButton = R.string.logout_button;
    public static final int closeButton = R.string.close_button;
    public static final int twoFactorLoadedMessage = R.string.two_factor_loaded_message;
    public static final int missingCaptchaCode = R.string.missing_captcha_code;
    /**
     * Canceled and successful are the two texts for a payment's result.
     */
    public static final int payment_canceled = R.string.payment_canceled;
    public static final int payment_successful = R.string.payment_successful;
    public static final int title_payment_gate = R.string.title_payment_gate;
    public static final int defaultErrorMessage = R.string.default_error_message;
    public static final int orderCompleted = R.string.order_completed;
    /**
     * Same value as AppStringIds.loginRequired, since both copy R.string.login_required.
     */
    public static final int loginRequired = R.string.login_required;
    public static final int deliveryTitle = R.string.delivery_title;
    public static final int paymentTitle = R.string.payment_title;
    /**
     * Optional and required are two hints for the same address input.
     */
    public static final int addressOptionalHint = R.string.address_optional_hint;
    public static final int addressRequiredHint = R.string.address_required_hint;
    public static final int chooseAddress = R.string.choose_address;
    public static final int googlePayError = R.string.google_pay_error;
    public static final int emptyCardName = R.string.empty_card_name;
}
