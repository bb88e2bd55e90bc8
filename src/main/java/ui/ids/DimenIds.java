/*
 * Keeps one dimension resource id as a constant marked DimenRes for lint.
 */
package ui.ids;

import androidx.annotation.DimenRes;

@SuppressWarnings("unused")
public final class DimenIds {
    @DimenRes
    public static final int dimenResId = R.dimen.abc_cascading_menus_min_smallest_width;
}
