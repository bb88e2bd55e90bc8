package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each invoke posts exactly one sync, whatever collector is passed.
 */
class IntentsPostSyncAction(
    private val viewModel: MviViewModel<*, *>,
) {
    // The collector is not used; the action only triggers a sync.
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
