package cz.pridador.base.paymentcard.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.Descriptor
import cz.pridador.base.utils.action.model.response.SelfEntity
import kotlinx.serialization.Serializable

/**
 * Every property is required, but cards may be an empty list.
 */
@Serializable
data class PaymentCards(
    val cards: List<PaymentCard>,
    val newCard: AppAction,
    override val self: Descriptor,
) : SelfEntity
