/*
 * Suspending callable whose only action when invoked is to call postSync on the MviViewModel given
 * at construction.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentCollector(
    private val viewModel: MviViewModel<*, *>
){
    suspend operator fun invoke(
        collector: FlowCollector<Pair<AudioViewEvent, AudiobookDetailViewState>>
    ) {
        viewModel.postSync()
    }
}
