/*
 * Parcelable description of a target app: a string resource ID for its name, and its package name.
 */
package cz.pridador.base.gateway.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenAppParams(
    val targetAppNameResId: Int,
    val targetPackageName: String
) : Parcelable {

    companion object {
        const val TAG = "OpenAppParams"
    }
}
