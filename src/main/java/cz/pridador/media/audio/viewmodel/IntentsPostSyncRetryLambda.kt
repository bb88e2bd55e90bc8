package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Suspending lambda used by the intents flow that calls [MviViewModel.postSync]. */
private class IntentsPostSyncRetryLambda(
    private val viewModel: MviViewModel<*, *>,
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        // Same effect as IntentsPostSyncLambda: only postSync runs, and nothing is emitted.
        viewModel.postSync()
    }
}
