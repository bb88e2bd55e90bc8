/*
 * Serializable response model for a suggestion, also Parcelable so it can be put in Android
 * bundles.
 */
package cz.pridador.base.delivery.suggest.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DeliverySuggest(val id: Int, val zip: String, val city: String) : Parcelable
