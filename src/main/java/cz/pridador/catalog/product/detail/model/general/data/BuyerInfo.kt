/*
 * Buyer name and phone, both nullable.
 */
package cz.pridador.catalog.product.detail.model.general.data

data class BuyerInfo(
    val name: String?,
    val phone: String?
) {
    /**
     * Maps the same-named response type field by field.
     */
    constructor(response: cz.pridador.catalog.product.detail.model.general.response.BuyerInfo) : this(
        name = response.name,
        phone = response.phone
    )
}
