/*
 * String resource ids for the authentication prompts: the default title, the first-run dialog with
 * its two buttons, and the no-biometric message with its button.
 */
package defaults;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AuthDefaults {
    /**
     * Each constant is an id, not text, and must be resolved through a Context or Resources.
     */
    public static final int defaultTitleResId = R.string.default_title_res_id;
    public static final int firstRunMessageResId = R.string.first_run_message_res_id;
    public static final int firstRunPositiveBtnResId = R.string.first_run_positive_btn_res_id;
    public static final int firstRunNegativeBtnResId = R.string.first_run_negative_btn_res_id;
    public static final int noBiometricMessageResId = R.string.no_biometric_message_res_id;
    public static final int noBiometricNegativeBtnResId = R.string.no_biometric_negative_btn_res_id;
}
