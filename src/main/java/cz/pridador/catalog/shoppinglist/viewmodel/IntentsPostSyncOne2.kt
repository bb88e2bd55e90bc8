package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts a sync request when invoked with a flow collector.
 */
class IntentsPostSyncOne2(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {
    /**
     * The collector is never used. Invoking only posts a sync and emits nothing.
     */
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
