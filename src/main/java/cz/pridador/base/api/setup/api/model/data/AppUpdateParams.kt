/*
 * Closed set of two parcelable update kinds; both are stateless singletons, so their parcels carry
 * no fields.
 */
package cz.pridador.base.api.setup.api.model.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AppUpdateParams : Parcelable {
    @Parcelize
    object StartUpdate : AppUpdateParams()
    @Parcelize
    object FeatureUpdate : AppUpdateParams()
}
