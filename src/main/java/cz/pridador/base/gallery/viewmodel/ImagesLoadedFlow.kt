package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Both image lists come from action.images in one order, so grid item i and pager page i match. No
 * zoomOutNeighbouringPages is set here.
 */
internal class ImagesLoadedFlow(
    private val source: Flow<GalleryAction.ViewInitialized>,
    private val viewModel: GalleryViewModel
) : Flow<StateModifier<GalleryViewState>> by source.map({ action ->
    viewModel.stateModifier { state ->
        state.copy(
            fullscreenImages = action.images.map { it.fullUrl },
            gridImages = action.images.map { it.previewUrl },
            selectedPage = action.position,
            lastShownImageNestedTag = listOf("fullscreenViewPager", action.position, "sharedElementTag")
        )
    }
})
