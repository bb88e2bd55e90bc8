/*
 * Pairs a Product with its AmountInCart. Implementing ProductWithAmount lets this class go
 * anywhere that interface is accepted.
 */
package cz.pridador.catalog.product.detail.model.related.data

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount

data class ProductDetailAlternative(
    override val amountInCart: AmountInCart,
    override val product: Product
) : ProductWithAmount
