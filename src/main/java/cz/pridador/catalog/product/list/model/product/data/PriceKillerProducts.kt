/*
 * Groups price killer products under one title, each carrying its cart amount.
 */
package cz.pridador.catalog.product.list.model.product.data

data class PriceKillerProducts(
    val title: String,
    val products: List<PriceKillerProductWithAmount>,
)
