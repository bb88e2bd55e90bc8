package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Suspend block run on the intents collector; it only posts a state sync
class IntentsPostSyncFirst(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * The collector is never used, so this block emits no values downstream.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
