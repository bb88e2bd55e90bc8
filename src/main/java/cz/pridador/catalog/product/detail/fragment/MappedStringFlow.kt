/*
 * Flow adapter that turns a string flow into AR-model click actions by collecting the source
 * through a MappedStringCollector bound to the caller's collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each value like Flow#map
class MappedStringFlow(
    private val source : Flow<String>
) : Flow<ProductDetailAction.OnShowArModelClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnShowArModelClicked>) {
        source.collect(MappedStringCollector(collector))
    }
}
