/*
 * Emits one FinishCommand2 with afterTransition set to true for every upstream pair, whatever its
 * action or value. An empty upstream emits nothing.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.navigation.command.FinishCommand2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class NavigationCommandFlow(
    private val upstream: Flow<Pair<ParamAction, Any>>
) : Flow<FinishCommand2> {

    override suspend fun collect(collector: FlowCollector<FinishCommand2>) =
        upstream.collect {
            collector.emit(FinishCommand2(afterTransition = true))
        }
}
