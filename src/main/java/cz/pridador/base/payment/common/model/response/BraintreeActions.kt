/*
 * Deserializes a Braintree actions object holding the single, required action for submitting a
 * payment.
 */
package cz.pridador.base.payment.common.model.response

import cz.pridador.base.form.model.response.Action
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BraintreeActions(
    @JsonNames("submitPayment")
    val submitPayment: Action,
)
