package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Runs the view model's synchronous post when the intents flow starts
class PostSyncStateContinuation(private val viewModel: MviViewModel<*, *>) {
    /**
     * Emits nothing to the collector; the only effect is the postSync call.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
