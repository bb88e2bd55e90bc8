/*
 * Keeps one string resource id as a constant marked StringRes.
 */
package ui.ids;

import androidx.annotation.StringRes;

@SuppressWarnings("unused")
public final class TextIds {
    @StringRes
    public static final int textResId = R.string.home;
}
