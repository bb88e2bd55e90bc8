/*
 * Holds string resource ids from the app's generated R class under field names of its own. The
 * fields carry only numbers, and the text is looked up when a caller passes one to getString or a
 * similar call.
 */
package ui.ids2;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AuthResources {
    /**
     * Most fields are camelCase forms of their resource names; the fields whose names start with
     * v2_ or locale_ keep the resource name unchanged.
     */
    public static final int countrySettingsHint = R.string.country_settings_hint;
    public static final int localeSettingsHint = R.string.locale_settings_hint;
    /**
     * Also exposed as title in ui.drawables.StringIds, so both give the same id.
     */
    public static final int title = R.string.title;
    public static final int v2_notifications_subtitle = R.string.v2_notifications_subtitle;
    /**
     * A resource separate from v2_notifications_subtitle, with an id of its own.
     */
    public static final int v2_notifications_subtitle_susi = R.string.v2_notifications_subtitle_susi;
    public static final int v2_generic_sound = R.string.v2_generic_sound;
    public static final int v2_generic_vibrate = R.string.v2_generic_vibrate;
    public static final int locale_suggested_title = R.string.locale_suggested_title;
    public static final int locale_other_title = R.string.locale_other_title;
    public static final int privacyPolicy = R.string.privacy_policy;
    public static final int aboutSettingsTitle = R.string.about_settings_title;
    public static final int securityTitle = R.string.security_title;
    public static final int localeIntroTitle = R.string.locale_intro_title;
    public static final int localeSettingsTitle = R.string.locale_settings_title;
    public static final int localeConfirm = R.string.locale_confirm;
    public static final int localeIntroHeading = R.string.locale_intro_heading;
    public static final int introTitle = R.string.intro_title;
    public static final int countrySettingsTitle = R.string.country_settings_title;
    public static final int introHeaderText = R.string.intro_header_text;
    public static final int footerNoteTitle = R.string.footer_note_title;
    public static final int footerNoteText = R.string.footer_note_text;
    public static final int confirmButtonText = R.string.confirm_button_text;
}
