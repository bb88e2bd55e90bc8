/*
 * Closed set of two singleton product kinds, so a when over ProductType needs no else branch.
 */
package cz.pridador.base.api.catalog.product.api.model.data

sealed class ProductType {

    object Normal : ProductType()

    object DelayedPayment : ProductType()
}
