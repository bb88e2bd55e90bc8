package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps pairs holding [DetailProductListAction.OnViewInitialized] to the url from its params.
 */
internal class ProductUrlFlow(
    private val source: Flow<Any>
) : Flow<String> {

    /**
     * Cold: each collect subscribes to source again. Elements must be pairs holding
     * OnViewInitialized.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ProductUrlCollector(collector))
    }
}
