package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Intent collector step that calls postSync on the view model.
internal class IntentsPostSyncCollectorA(private val viewModel: MviViewModel<*, *>) {
    /**
     * The intent step resumes only after postSync returns; any exception from postSync propagates
     * to it.
     */
    suspend operator fun invoke(it: FlowCollector<*>) { viewModel.postSync() }
}
