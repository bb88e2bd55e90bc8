/*
 * Pairs a product with its cart amount as one serializable value that fulfils the
 * ProductWithAmount contract.
 */
package cz.pridador.base.cart.content.repository.model.data

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import kotlinx.serialization.Serializable

/**
 * Both properties override ProductWithAmount members, so each must be given when constructing.
 */
@Serializable
data class RecommendedProduct(
    override val amountInCart: AmountInCart,
    override val product: Product
): ProductWithAmount
