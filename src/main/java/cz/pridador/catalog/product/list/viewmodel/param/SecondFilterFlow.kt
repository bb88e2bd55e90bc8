/*
 * Passes downstream only the action and state pairs whose action is
 * ParamAction.OnLocationPermissionChanged, dropping all others silently, like a filter operator.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondFilterFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<Pair<ParamAction, ParamListViewState>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<ParamAction, ParamListViewState>>
    ) {
        // Each collect starts a fresh collection of the upstream flow, wrapped so that filtering
        // happens per value.
        flow.collect(SecondFilterCollector(collector))
    }

    class SecondFilterCollector(
        private val collector: FlowCollector<Pair<ParamAction, ParamListViewState>>
    ) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
        override suspend fun emit(
            value: Pair<ParamAction, ParamListViewState>
        ) {
            value.first.let {
                // Matching pairs are forwarded unchanged and in upstream order.
                if (it is ParamAction.OnLocationPermissionChanged) collector.emit(
                    value
                )
            }
        }
    }

}
