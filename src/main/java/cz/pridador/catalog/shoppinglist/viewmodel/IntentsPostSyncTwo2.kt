package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts a sync request when invoked with a flow collector.
 */
class IntentsPostSyncTwo2(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {
    /**
     * Same as IntentsPostSyncOne2: the collector is ignored and only a sync is posted.
     */
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
