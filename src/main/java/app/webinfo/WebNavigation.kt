/*
 * Web helpers for screens: info dialogs built from a title and message, optionally with a
 * string-resource positive button, a check on whether a URL may open externally, and the base web
 * Activity class.
 */
package app.webinfo

import android.app.Activity

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

interface WebNavigation {

    fun getWebInfoDialogFragment(
        title: String,
        message: String
    ): DialogFragment

    fun getWebInfoDialogFragment(
        title: String,
        message: String,
        @StringRes positiveButtonResId: Int
    ): DialogFragment

    fun urlOpenableInExternalBrowser(url: String): Boolean

    fun getBaseWebActivityClass(): Class<out Activity>
}
