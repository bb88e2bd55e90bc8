/*
 * Suspending callable that calls postSync on its held MviViewModel whenever it is invoked with a
 * collector.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentCollectorD(
    private val viewModel: MviViewModel<*, *>
){
    suspend operator fun invoke(
        collector: FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>>
    ) {
        viewModel.postSync()
    }
}
