/*
 * Domain copy of one delivery option; the secondary constructor copies the same-named response
 * class field for field.
 */
package cz.pridador.catalog.detail.deliveryavail.model.data

data class GalsaLixItem(
    val galsaLix: String,
    val deliveryName: String,
    val iconUrl: String?
) {
    constructor(data: cz.pridador.catalog.detail.deliveryavail.model.response.GalsaLixItem) : this(
        data.galsaLix,
        data.deliveryName,
        data.iconUrl
    )
}
