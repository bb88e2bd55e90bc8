/*
 * Keeps one string resource id as a constant marked StringRes for lint.
 */
package ui.strings;

import androidx.annotation.StringRes;

@SuppressWarnings("unused")
public final class StringResIds {
    @StringRes
    public static final int labelResId = R.string.OptionsReader_SettingsTitle;
}
