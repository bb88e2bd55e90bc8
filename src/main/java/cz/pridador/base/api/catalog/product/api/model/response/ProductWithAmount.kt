/*
 * Extends ProductEntity so that a product also carries its amount in the cart.
 */
package cz.pridador.base.api.catalog.product.api.model.response

interface ProductWithAmount : ProductEntity{
    val amountInCart: AmountInCart
}
