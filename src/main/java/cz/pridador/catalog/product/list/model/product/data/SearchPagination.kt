/*
 * Loads search-result pages from a fixed endpoint for a paging base class. Each fetch copies the
 * filter params with the requested page number and calls the endpoint. It then stores the
 * response's categories, total and data2_cnt on this instance and returns data2 as the page's
 * items. ProductListItem's constructor is passed to the base class for item conversion.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.action.resolver.model.data.Pagination
import cz.pridador.base.action.resolver.model.response.Paging
import cz.pridador.base.action.resolver.model.response.Pagination as ResponsePagination
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.product.list.model.product.request.ProductFilterParams
import cz.pridador.catalog.product.list.model.product.response.ProductListItem as ProductListItemResponse

class SearchPagination(
    private val endpoint: suspend (request: ProductFilterParams) -> cz.pridador.catalog.product.list.model.product.response.SearchList,
    var categories: List<CategoryItem> = listOf(),
    var total: Int = 0,
    var productsCnt: Int = 0,
) : Pagination.FixedUrlCompatPostPageWithItem<ProductListItemResponse, ProductListItem, ProductFilterParams>(
    { pagination, page, params ->
        endpoint(params.copy(page = page)).let { response ->
            // The receiver is always this pagination instance
            val item = pagination as SearchPagination
            // Replaced on every page load, so categories always match the latest response rather
            // than accumulating.
            item.categories = response.data1.map(::CategoryItem)
            item.total = response.total
            item.productsCnt = response.data2_cnt
            // has_next tells the base class whether another page follows.
            ResponsePagination.CompatPage(
                Paging.CompatPage(response.has_next, response.total),
                response.data2,
            )
        }
    },
    ::ProductListItem,
)
