/*
 * Bundles text, a nullable email and info into one value that can be serialized and passed in a
 * Parcel.
 */
package cz.pridador.base.apprating.model.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RatingRequest(
    val text: String,
    val email: String?,
    val info: String
) : Parcelable
