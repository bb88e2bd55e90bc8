/*
 * A suspending function value that takes a pair collector, ignores it, and calls postSync on the
 * given view model each time it is invoked.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentsCoroutine(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>) {
        viewModel.postSync()
    }

}
