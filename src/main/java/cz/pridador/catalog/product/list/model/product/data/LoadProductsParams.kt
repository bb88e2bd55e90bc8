/*
 * Describes a product load request: the category and search variants carry their keys, while the
 * two refresh objects carry no data.
 */
package cz.pridador.catalog.product.list.model.product.data

sealed class LoadProductsParams {

    data class ProductsInCategory(
        val categoryId: Int,
        val categoryType: String,
        val categoryTypeId: Int,
    ) : LoadProductsParams()

    object RefreshProductsInCategory : LoadProductsParams()

    data class Search(
        val searchTerm: String,
    ) : LoadProductsParams()

    object RefreshSearch : LoadProductsParams()

}
