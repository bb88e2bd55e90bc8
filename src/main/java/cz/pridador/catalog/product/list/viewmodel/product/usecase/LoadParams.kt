/*
 * Describes which parameters to load: either a category given by its id, type and type id, or a
 * search term. LoadParamsUseCase branches on these two cases.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

public sealed interface LoadParams {
    public data class Params(val categoryId: Int, val categoryType: String, val categoryTypeId: Int):
        LoadParams {
        override fun toString(): String {
            return "Params(categoryId=$categoryId, categoryType=$categoryType, categoryTypeId=$categoryTypeId)"
        }
    }

    public data class Search(val searchTerm: String) : LoadParams {
        override fun toString(): String {
            return "Search(searchTerm=$searchTerm)"
        }
    }
}
