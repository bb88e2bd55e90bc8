/*
 * Forwards only pairs whose first element is ParamAction.OnViewInitialized, and IntentFilterFlow4
 * wraps upstream flows with it.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Pair throws ClassCastException.
        val pair = (value as Pair<*, *>)
        // pass on only OnViewInitialized intents
        if (pair.first is ParamAction.OnViewInitialized) {
            downstream.emit(value)
        }
    }
}
