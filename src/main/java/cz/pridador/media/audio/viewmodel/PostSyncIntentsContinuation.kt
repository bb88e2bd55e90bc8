package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Runs the view model's synchronous post when the intents flow starts
class PostSyncIntentsContinuation(
    private val viewModel: cz.pridador.base.utils.mvi.MviViewModel<*, *>
) {
    /**
     * Nothing is emitted to the collector; the only effect is the postSync call.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
