/*
 * Groups nullable footer text values with a non-null list of named links, which may be empty.
 */
package cz.pridador.catalog.product.detail.model.general.data

data class ProductDetailFooter(
    val code: String?,
    val warranty: String?,
    val extendedWarranty: String?,
    val commodityLife: String?,
    val catalogNumber: String?,
    val links: List<ProductDetailLink>
)
