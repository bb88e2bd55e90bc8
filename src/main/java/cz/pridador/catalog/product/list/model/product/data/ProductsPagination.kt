/*
 * Loads product-list pages for a paging base class. Each fetch calls the injected request with a
 * URL and filter, copies the response's producers, parameters, breadcrumbs, total and data_cnt
 * onto this instance, and returns the page's items with has_next/total paging info.
 * ProductListItem's constructor is handed to the base class for item conversion. The side fields
 * reflect only the most recently loaded page, so read them after a load.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.action.resolver.model.data.Pagination
import cz.pridador.base.action.resolver.model.response.Paging
import cz.pridador.base.action.resolver.model.response.Pagination as ResponsePagination
import cz.pridador.catalog.category.model.response.BreadcrumbCategories
import cz.pridador.catalog.product.list.model.product.request.ProductFilter
import cz.pridador.catalog.product.list.model.product.response.ProductList
import cz.pridador.catalog.product.list.model.product.response.ProductListItem as ProductListItemResponse

class ProductsPagination(
    private val request: suspend (url: String, filter: ProductFilter) -> ProductList,
    var producers: List<ProductList.Producer> = listOf(),
    var parameters: List<ProductList.Param> = listOf(),
    var breadcrumbs: List<BreadcrumbCategories> = listOf(),
    var total: Int = 0,
    var productsCnt: Int = 0,
) : Pagination.CompatPostPageWithItem<ProductListItemResponse, ProductListItem, ProductFilter>(
    { pagination, url, filter ->
        request(url, filter).let { response ->
            // The receiver is always this pagination instance
            val item = pagination as ProductsPagination
            // Null lists in the response become empty lists, so these fields are never null, and
            // each load overwrites the previous page's values.
            item.producers = response.producers ?: listOf()
            item.total = response.total
            // productsCnt comes from data_cnt and is kept separate from total.
            item.productsCnt = response.data_cnt
            item.parameters = response.parameters ?: listOf()
            item.breadcrumbs = response.breadcrumbs ?: listOf()
            // A null data list yields an empty page rather than failing.
            ResponsePagination.CompatPage(
                Paging.CompatPage(response.has_next, response.total),
                response.data ?: listOf(),
            )
        }
    },
    ::ProductListItem,
)
