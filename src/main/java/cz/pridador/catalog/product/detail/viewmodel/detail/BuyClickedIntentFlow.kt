/*
 * Wraps a source flow so that each collect goes through a fresh BuyClickedIntentFilter and emits
 * only buy-clicked pairs.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuyClickedIntentFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(BuyClickedIntentFilter(collector))
    }
}
