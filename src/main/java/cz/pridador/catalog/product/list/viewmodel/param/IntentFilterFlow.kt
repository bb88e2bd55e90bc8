/*
 * Passes on only pairs whose action is ParamAction.OnFilterSliderChanged, unchanged and in
 * upstream order, and drops every other pair. Collection finishes when upstream finishes.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class IntentFilterFlow(
    private val upstream: Flow<Pair<ParamAction, Any>>
) : Flow<Pair<ParamAction, Any>> {

    override suspend fun collect(collector: FlowCollector<Pair<ParamAction, Any>>) {
        upstream.collect {
            if (it.first is ParamAction.OnFilterSliderChanged) {
                collector.emit(it)
            }
        }
    }
}
