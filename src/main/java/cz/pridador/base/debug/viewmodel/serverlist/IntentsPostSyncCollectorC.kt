package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Intent collector step that calls postSync on the view model.
internal class IntentsPostSyncCollectorC(private val viewModel: MviViewModel<*, *>) {
    /**
     * Calls postSync on every invocation; repeated invocations are not deduplicated.
     */
    suspend operator fun invoke(it: FlowCollector<*>) { viewModel.postSync() }
}
