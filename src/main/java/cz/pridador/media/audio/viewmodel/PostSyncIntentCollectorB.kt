/*
 * Suspending callable that, each time it is invoked, calls postSync on the MviViewModel it was
 * constructed with.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentCollectorB(
    private val viewModel: MviViewModel<*, *>
){
    suspend operator fun invoke(
        collector: FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>>
    ) {
        viewModel.postSync()
    }
}
