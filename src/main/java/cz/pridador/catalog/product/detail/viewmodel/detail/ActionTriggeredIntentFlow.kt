/*
 * Wraps a source flow so that each collect routes its values through a new
 * ActionTriggeredIntentFilter, letting through only action-triggered pairs.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionTriggeredIntentFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ActionTriggeredIntentFilter(collector))
    }
}
