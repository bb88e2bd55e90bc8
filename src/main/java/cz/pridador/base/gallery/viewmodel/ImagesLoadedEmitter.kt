/*
 * For each ViewInitialized action, builds a state modifier that loads both image lists and the
 * start position, then emits it to the wrapped collector.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

/**
 * Example: with position 2, selectedPage becomes 2 and the tag list becomes fullscreenViewPager,
 * 2, sharedElementTag.
 */
internal class ImagesLoadedEmitter(
    collector: FlowCollector<StateModifier<GalleryViewState>>,
    private val viewModel: GalleryViewModel
) : FlowCollector<GalleryAction.ViewInitialized> by FlowCollector<GalleryAction.ViewInitialized>({ action ->
    val modifier = viewModel.stateModifier { state ->
        state.copy(
            fullscreenImages = action.images.map { it.fullUrl },
            gridImages = action.images.map { it.previewUrl },
            selectedPage = action.position,
            lastShownImageNestedTag = listOf("fullscreenViewPager", action.position, "sharedElementTag")
        )
    }
    collector.emit(modifier)
})
