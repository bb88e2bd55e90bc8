/*
 * Suspend function taking any flow collector. It emits nothing to that collector and only calls
 * postSync on the view model it was built with.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncSuspendLambdaCopy(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
