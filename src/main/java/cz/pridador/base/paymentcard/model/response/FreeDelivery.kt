/*
 * Carries the free-delivery details nested in a cost estimate: a wrong-card-issuer flag, cancel
 * text with its app action, and a discount price string.
 */
package cz.pridador.base.paymentcard.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
class FreeDelivery(
    val isWrongCardIssuer: Boolean,
    val cancelFreeDeliveryText: String?,
    val cancelFreeDeliveryLink: AppAction?,
    val discountPrice: String?,
)
