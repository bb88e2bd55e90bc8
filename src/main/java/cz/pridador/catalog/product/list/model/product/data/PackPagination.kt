/*
 * Pages product packs from an endpoint that takes a URL and turns each response item into a
 * ProductPack. The lambda given to the base class fetches the URL, copies the title and
 * breadcrumbs onto this object, and wraps the items in a compat page whose totalCnt is always 0.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.action.resolver.model.data.Pagination
import cz.pridador.base.action.resolver.model.response.Paging
import cz.pridador.base.action.resolver.model.response.Pagination as ResponsePagination
import cz.pridador.catalog.category.model.response.BreadcrumbCategories
import cz.pridador.catalog.product.list.model.product.response.ProductPack as ProductPackResponse
import cz.pridador.catalog.product.list.model.product.response.ProductPackList

class PackPagination(
    private val endpoint: suspend (String) -> ProductPackList,
    var title: String? = null,
    var breadcrumbs: List<BreadcrumbCategories> = listOf(),
) : Pagination.CompatPageWithItem<ProductPackResponse, ProductPack>(
    endpoint = { pagination, url ->
        val response = endpoint(url)

        (pagination as PackPagination).run {
            // These are overwritten on each page fetch, so they hold the values from the latest
            // response.
            this.title = response.title
            this.breadcrumbs = response.breadcrumbs
        }

        ResponsePagination.CompatPage(
            paging = Paging.CompatPage(
                hasNext = response.data_cnt == PACK_PAGE_SIZE,
                totalCnt = 0
            ),
            items = response.data
        )
    },
    valuesTransformer = ::ProductPack,
) {
    companion object {
        /**
         * hasNext is true only when a page returns exactly 25 items; a page of 24 ends paging.
         */
        const val PACK_PAGE_SIZE = 25
    }
}
