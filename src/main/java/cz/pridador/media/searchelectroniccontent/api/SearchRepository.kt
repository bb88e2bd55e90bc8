/*
 * Contract for loading electronic-content search results as a flow of product list items for a
 * given request.
 */
package cz.pridador.media.searchelectroniccontent.api

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.media.searchelectroniccontent.model.request.SearchRequest
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    fun loadSearchElectronicContent(request: SearchRequest): Flow<List<ProductListItem>>
}
