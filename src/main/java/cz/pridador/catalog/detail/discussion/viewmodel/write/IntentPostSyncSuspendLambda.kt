package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda run with a flow collector that calls the view model's `postSync()`.
 */
internal class IntentPostSyncSuspendLambda(
    private val viewModel: MviViewModel<*, *>
) {
    /**
     * Runs postSync once per invocation in the calling coroutine; nothing is emitted to the
     * collector.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
