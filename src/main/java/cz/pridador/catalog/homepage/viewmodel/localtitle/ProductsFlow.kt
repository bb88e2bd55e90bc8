/*
 * Turns an upstream event flow into a flow of product lists by collecting it through
 * ProductsCollector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.catalog.homepage.model.data.HomepageProductList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductsFlow(
    private val upstream: Flow<Any>,
) : Flow<HomepageProductList> {
    /**
     * The upstream should carry only scroll change Pairs, because the collector casts every value.
     */
    override suspend fun collect(collector: FlowCollector<HomepageProductList>) {
        upstream.collect(ProductsCollector(collector))
    }
}
