/*
 * Suspend function that, when invoked with any flow collector, ignores that collector and calls
 * postSync on the given view model.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncSuspendLambda(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        // Nothing is emitted to the collector.
        viewModel.postSync()
    }
}
