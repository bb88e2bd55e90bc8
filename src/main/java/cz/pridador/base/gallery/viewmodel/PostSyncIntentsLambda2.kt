package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsLambda2(
    private val viewModel: GalleryViewModel,
) : suspend (FlowCollector<Pair<GalleryAction, GalleryViewState>>) -> Unit {
    // Runs postSync on the captured view model when invoked.
    override suspend fun invoke(collector: FlowCollector<Pair<GalleryAction, GalleryViewState>>) {
        // The collector argument is ignored, so this lambda never emits anything downstream.
        viewModel.postSync()
    }
}
