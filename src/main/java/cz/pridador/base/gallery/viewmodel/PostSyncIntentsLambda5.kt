/*
 * A suspend function object that calls postSync on its captured view model when invoked.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsLambda5(
    private val viewModel: GalleryViewModel,
) : suspend (FlowCollector<Pair<GalleryAction, GalleryViewState>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<GalleryAction, GalleryViewState>>) {
        // The collector argument is ignored, so nothing is emitted to it.
        viewModel.postSync()
    }
}
