/*
 * Keeps one view id resource as a constant marked IdRes.
 */
package ui.ids;

import androidx.annotation.IdRes;

@SuppressWarnings("unused")
public final class IdIds {
    @IdRes
    public static final int idResId = R.id.action0;
}
