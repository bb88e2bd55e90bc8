/*
 * Narrows an upstream flow to the pairs whose first component is an OnVariantPicked intent.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VariantsFilterFlowThree(private val upstream: Flow<*>) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        // Every upstream element must be a Pair, because the wrapping collector casts it before
        // checking.
        upstream.collect(VariantsFilterCollectorThree<Any?>(collector))
    }
}
