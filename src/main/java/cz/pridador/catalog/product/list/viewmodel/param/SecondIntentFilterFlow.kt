/*
 * Passes on only the pairs whose action is OnBranchSearchChanged, unchanged and in source order,
 * and drops every other pair. Each collect starts a fresh collection of the source.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SecondIntentFilterFlow(
    private val source: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<Pair<ParamAction, ParamListViewState>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<ParamAction, ParamListViewState>>
    ) {
        source.collect { pair ->
            if (pair.first is ParamAction.OnBranchSearchChanged) {
                collector.emit(pair)
            }
        }
    }
}
