/*
 * Suspending callable whose invocation does one thing: it calls postSync on the MviViewModel held
 * since construction.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentCollectorC(
    private val viewModel: MviViewModel<*, *>
){
    suspend operator fun invoke(
        collector: FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>>
    ) {
        viewModel.postSync()
    }
}
