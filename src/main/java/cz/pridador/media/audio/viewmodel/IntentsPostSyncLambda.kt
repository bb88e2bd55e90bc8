package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Suspending lambda used by the intents flow that calls [MviViewModel.postSync]. */
private class IntentsPostSyncLambda(
    private val viewModel: MviViewModel<*, *>,
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        // Nothing is emitted to the collector; the only effect is postSync.
        viewModel.postSync()
    }
}
