/*
 * Holds the string ids for titles and button texts, each equal to its R.string entry and resolved
 * to text only when shown.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class BottomBarTitleResource {
    public static final int accountTitle = R.string.account_title;
    public static final int loginButtonText = R.string.login_button_text;
    public static final int contactsTitle = R.string.contacts_title;
    public static final int feedbackTitle = R.string.feedback_title;
    public static final int callUsTitle = R.string.call_us_title;
    /**
     * Equal to SettingsStrings.settingsTitle, since both copy R.string.settings_title.
     */
    public static final int settingsTitle = R.string.settings_title;
    public static final int countryTitle = R.string.country_title;
    public static final int languageTitle = R.string.language_title;
    public static final int feedbackToggleTitle = R.string.feedback_toggle_title;
    public static final int aboutTitle = R.string.about_title;
}
