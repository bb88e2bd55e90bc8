/*
 * Wraps a source flow so that each collect goes through a fresh AmountClickedIntentFilter and
 * emits only amount-clicked pairs.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountClickedIntentFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(AmountClickedIntentFilter(collector))
    }
}
