package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the view model's post-sync step when invoked for a collector.
 */
class PostSyncIntent(private val viewModel: MviViewModel<*, *>) {
    /**
     * Nothing is emitted to the collector; only postSync runs here.
     */
    suspend operator fun invoke(collector : FlowCollector<*>) {
        viewModel.postSync()
    }
}
