/*
 * A suspend function object whose invocation only calls postSync on the held view model and leaves
 * the collector unused.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private class PostSyncIntentLambdaC(private val viewModel: MviViewModel<*, *>) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
