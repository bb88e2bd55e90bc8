/*
 * Adds a read-only AmountInCart to ProductEntity for products tracked in the cart.
 */
package cz.pridador.base.api.catalog.product.api.model.data

interface ProductWithAmount : ProductEntity {
    val amountInCart: AmountInCart
}
