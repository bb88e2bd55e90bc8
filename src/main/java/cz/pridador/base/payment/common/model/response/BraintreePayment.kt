/*
 * Deserializes a Braintree payment response with its actions and client token; both fields are
 * required.
 */
package cz.pridador.base.payment.common.model.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
class BraintreePayment(
    @JsonNames("actions")
    val actions: BraintreeActions,
    @JsonNames("clientToken")
    val clientToken: String,
)
