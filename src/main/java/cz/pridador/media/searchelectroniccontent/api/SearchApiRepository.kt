/*
 * Implements the search repository by calling the Ktor service and turning each returned record
 * into a ProductListItem.
 */
package cz.pridador.media.searchelectroniccontent.api

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.media.searchelectroniccontent.model.request.SearchRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Provider

class SearchApiRepository constructor(
    private val searchService: Provider<SearchKtorService>
) : SearchRepository {

    /**
     * The flow is cold, so the provider is resolved and the request sent only when the flow is
     * collected, once per collector.
     */
    override fun loadSearchElectronicContent(request: SearchRequest): Flow<List<ProductListItem>> = flow {
        emit(searchService.get().getElectronicContent(request).data.map { ProductListItem(it) })
    }
}
