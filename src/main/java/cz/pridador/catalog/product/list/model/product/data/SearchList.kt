/*
 * Holds a search result with categories, products and a total count.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.catalog.category.model.data.CategoryItem

data class SearchList(
    val categories: List<CategoryItem>,
    val products: List<ProductListItem>,
    val total: Int,
) {
    /**
     * Maps data1 to categories and data2 to products.
     */
    constructor(response: cz.pridador.catalog.product.list.model.product.response.SearchList) : this(
        response.data1.map(::CategoryItem),
        response.data2.map(::ProductListItem),
        response.total,
    )
}
