/*
 * Turns an upstream flow of action/state pairs into a flow of the accessories sections found in
 * each state's loaded data.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccessoriesSectionFinder<T>(
    private val upstream: Flow<T>,
) : Flow<ProductDetailSection> {
    override suspend fun collect(collector: FlowCollector<ProductDetailSection>) {
        // Each collection builds a fresh collector bound to that subscriber.
        val accessoriesSectionFinderCollector = AccessoriesSectionFinderCollector<T>(
            downstream = collector
        )
        upstream.collect(accessoriesSectionFinderCollector)
    }
}
