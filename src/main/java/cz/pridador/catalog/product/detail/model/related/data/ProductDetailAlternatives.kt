/*
 * Groups ProductDetailAlternative items under a single StringResource title.
 */
package cz.pridador.catalog.product.detail.model.related.data

import cz.pridador.base.utils.resource.StringResource

data class ProductDetailAlternatives(
    val title: StringResource,
    val items: List<ProductDetailAlternative>
)
