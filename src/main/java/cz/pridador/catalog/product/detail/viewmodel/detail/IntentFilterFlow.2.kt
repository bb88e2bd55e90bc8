/*
 * Wraps an upstream so that collecting it yields only the pairs IntentFilterCollector lets
 * through, unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(IntentFilterCollector(collector))
    }
}
