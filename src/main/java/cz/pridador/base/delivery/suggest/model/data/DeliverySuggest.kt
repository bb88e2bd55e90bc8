/*
 * App-side copy of a suggestion, built field by field from the serialized response type.
 */
package cz.pridador.base.delivery.suggest.model.data

data class DeliverySuggest(val id: Int, val zip: String, val city: String) {
    constructor(deliverySuggest: cz.pridador.base.delivery.suggest.model.response.DeliverySuggest) : this(
        deliverySuggest.id,
        deliverySuggest.zip,
        deliverySuggest.city,
    )
}
