/*
 * Base contract for response types that expose a wrapped Product.
 */
package cz.pridador.base.api.catalog.product.api.model.response

interface ProductEntity {
    val product: Product
}
