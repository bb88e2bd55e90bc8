/*
 * Serializable data class holding a suggested delivery place (zip id, zip code and city), with a
 * constant string tag naming the type.
 */
package cz.pridador.base.api.delivery.suggest.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class DeliverySuggestResult(
    val zipId: Int,
    val zip: String,
    val city: String
) {
    companion object {
        const val TAG = "DeliverySuggestResult"
    }
}
