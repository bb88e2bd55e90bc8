/*
 * Initial input holding only the product ID, kept as a string.
 */
package cz.pridador.catalog.detail.deliveryavail.model.data

data class InitGalsaLixData(
    val productId: String
)
