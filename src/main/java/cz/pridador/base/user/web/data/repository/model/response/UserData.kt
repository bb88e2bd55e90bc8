/*
 * Describes a user's account profile as kotlinx.serialization decodes it from a response, covering
 * contact, billing, bank, delivery-address, VAT and mailing-segment data, and extends
 * BaseResponse.
 */
package cz.pridador.base.user.web.data.repository.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, so renaming one breaks decoding. No field has a
 * default, so every key must be present, and only the nullable ones may hold null.
 */
@Serializable
data class UserData(
    val id: Int,
    val loginemail: String,
    val firm: String?,
    val phone: String?,
    val email: String,
    val hasIsic: Boolean,
    val unviewedNotificationCount: Int,
    val lastChange: String,
    val isQualifiedForCryptoWallet: Boolean,
    val alzaCreditAmount: Float,
    val deliveryadresses: List<DeliveryAddress>?,
    val canChangeBillingAddress: Boolean,
    val street: String?,
    val city: String?,
    val zip: String?,
    val vatParameters: List<VatParameter>,
    val canChangePhone: Boolean,
    val bankaccount: String?,
    val bankcode: String?,
    val cBbic: String?,
    val cIban: String?,
    val bankAccountOwnerName: String?,
    val internalNumber: String?,
    val isic: String?,
    val twoFactorAuth: Boolean,
    val vip: Boolean,
    val B2b: Boolean,
    val mailingSegments: List<NewsSegment>
) : BaseResponse()
