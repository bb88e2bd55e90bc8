/*
 * Serializable data model for a partner voucher's usage details: expiry, instructions, map
 * position, a partner action, address and an optional expiry notice, with nested position and
 * notice types.
 */
package cz.pridador.catalog.product.detail.model.promo.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
data class PartnerVoucherInfo(
    val expiration: String,
    val howToUse: String,
    val gpsPosition: GpsPosition,
    val partnerDetails: AppAction,
    val placeAddress: String,
    val placeGPS: String?,
    val expirationNotification: ExpirationNotification?,
) {
    /**
     * Every field is nullable, so a position may arrive without coordinates or a marker image.
     */
    @Serializable
    data class GpsPosition(
        val latitude: Double?,
        val longitude: Double?,
        val markerImgUrl: String?,
    )

    @Serializable
    data class ExpirationNotification(
        val text: String,
    )
}
