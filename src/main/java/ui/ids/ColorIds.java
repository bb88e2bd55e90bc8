/*
 * Keeps three color resource ids as constants, each marked ColorRes so Android lint checks where
 * they are passed.
 */
package ui.ids;

import androidx.annotation.ColorRes;

@SuppressWarnings("unused")
public final class ColorIds {
    @ColorRes
    public static final int firstColorResId = R.color.abc_primary_text_disable_only_material_dark;

    @ColorRes
    public static final int secondColorResId = R.color.accent_material_dark;

    @ColorRes
    public static final int thirdColorResId = R.color.bright_foreground_material_light;
}
