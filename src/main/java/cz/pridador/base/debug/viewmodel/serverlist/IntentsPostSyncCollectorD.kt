package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Intent collector step that calls postSync on the view model.
internal class IntentsPostSyncCollectorD(private val viewModel: MviViewModel<*, *>) {
    /**
     * Emits nothing to the collector; the only effect is the postSync call.
     */
    suspend operator fun invoke(it: FlowCollector<*>) { viewModel.postSync() }
}
