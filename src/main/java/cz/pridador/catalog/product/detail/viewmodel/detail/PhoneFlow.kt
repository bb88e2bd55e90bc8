/*
 * Extracts feedback phone numbers from action and view-state pairs via PhoneFlowCollector; pairs
 * whose feedback has no phone emit nothing.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PhoneFlowCollector(collector))
    }
}
