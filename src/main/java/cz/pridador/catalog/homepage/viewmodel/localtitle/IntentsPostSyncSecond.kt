package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Suspend block run on the intents collector; it only posts a state sync
class IntentsPostSyncSecond(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Nothing is sent to collector; suspension comes only from postSync.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
