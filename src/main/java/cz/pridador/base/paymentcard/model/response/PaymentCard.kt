/*
 * Models one payment card decoded from a serialized response, carrying its own self descriptor as
 * a SelfEntity.
 */
package cz.pridador.base.paymentcard.model.response

import cz.pridador.base.utils.action.model.response.Descriptor
import cz.pridador.base.utils.action.model.response.SelfEntity
import kotlinx.serialization.Serializable

/**
 * Only img, expireDate and enabled accept null.
 */
@Serializable
data class PaymentCard(
    val id: Int,
    val name: String,
    val img: String?,
    val cardType: String,
    val expireDate: String?,
    val isCommercial: Boolean,
    val enabled: Boolean?,
    val pan: String,
    override val self: Descriptor,
) : SelfEntity
