/*
 * Common contract for any type that carries a Product.
 */
package cz.pridador.base.api.catalog.product.api.model.data

interface ProductEntity {
    val product: Product
}
