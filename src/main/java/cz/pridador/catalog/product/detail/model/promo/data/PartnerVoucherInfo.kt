/*
 * Maps a partner voucher response into a serializable data model. Plain fields are copied
 * unchanged, and each nested object is built by a secondary constructor that takes the matching
 * response type. The top-level constructor delegates to the GpsPosition and ExpirationNotification
 * constructors, and converts partnerDetails with toData.
 */
package cz.pridador.catalog.product.detail.model.promo.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.promo.response.PartnerVoucherInfo as PartnerVoucherInfoResponse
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
     * gpsPosition is always built, while expirationNotification stays null when the response
     * carries none.
     */
    constructor(response: PartnerVoucherInfoResponse) : this(
        expiration = response.expiration,
        howToUse = response.howToUse,
        gpsPosition = GpsPosition(response.gpsPosition),
        partnerDetails = response.partnerDetails.toData(),
        placeAddress = response.placeAddress,
        placeGPS = response.placeGPS,
        expirationNotification = response.expirationNotification?.let { ExpirationNotification(it) },
    )

    @Serializable
    data class GpsPosition(
        val latitude: Double?,
        val longitude: Double?,
    ) {
        // Either coordinate may be null, and no default is substituted here.
        constructor(response: PartnerVoucherInfoResponse.GpsPosition) : this(
            latitude = response.latitude,
            longitude = response.longitude,
        )
    }

    @Serializable
    data class ExpirationNotification(
        val text: String,
    ) {
        /**
         * Only the text is carried over from the response.
         */
        constructor(response: PartnerVoucherInfoResponse.ExpirationNotification) : this(
            text = response.text,
        )
    }
}
