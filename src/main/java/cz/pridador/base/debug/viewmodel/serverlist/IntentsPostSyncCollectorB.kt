package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Intent collector step that calls postSync on the view model.
internal class IntentsPostSyncCollectorB(private val viewModel: MviViewModel<*, *>) {
    /**
     * Exceptions from postSync are not caught here; they reach the intent step.
     */
    suspend operator fun invoke(it: FlowCollector<*>) { viewModel.postSync() }
}
