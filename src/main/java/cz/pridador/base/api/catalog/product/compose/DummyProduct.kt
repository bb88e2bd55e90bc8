/*
 * Builds a ProductWithAmount that defaults to Product(1, "test") with AmountInCart(0), for use
 * when no real catalog entry is at hand.
 */
package cz.pridador.base.api.catalog.product.compose

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount

internal data class DummyProduct(
  override val product: Product = Product(1, "test"),
  override val amountInCart: AmountInCart = AmountInCart(0),
) : ProductWithAmount
