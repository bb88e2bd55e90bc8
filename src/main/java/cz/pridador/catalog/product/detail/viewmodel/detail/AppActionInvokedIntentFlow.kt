/*
 * Wraps a source flow so that each collect routes values through a new
 * AppActionInvokedIntentFilter, letting through only app-action pairs.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppActionInvokedIntentFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(AppActionInvokedIntentFilter(collector))
    }
}
