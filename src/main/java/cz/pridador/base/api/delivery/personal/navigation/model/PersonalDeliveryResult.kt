/*
 * Describes one personal delivery option, with kotlinx-serialization generating its serializer;
 * nullable fields carry null rather than being omitted.
 */
package cz.pridador.base.api.delivery.personal.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class PersonalDeliveryResult(
    val deliveryId: Int,
    val parcelShopId: Int?,
    val name: String,
    val availability: String?,
    val price: String?,
    val articleUrl: String?,
    val imgUrl: String?,
    val isFree: Boolean,
    val isChristmasGuaranteed: Boolean,
    val isPremium: Boolean,
    val itemType: String?,
) {
    companion object {
        /**
         * Kept in the companion, so it is reachable as PersonalDeliveryResult.TAG and is not
         * serialized.
         */
        const val TAG = "PersonalDeliveryResult"
    }
}
