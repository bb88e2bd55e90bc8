/*
 * Maps each page index from the source to a state modifier that sets selectedPage, the matching
 * shared-element tag and a zoomOutNeighbouringPages Event.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The modifier built here is the same one that PageSelectedEmitter builds for a page.
 */
internal class PageSelectedFlow(
    private val source: Flow<Int>,
    private val viewModel: GalleryViewModel
) : Flow<StateModifier<GalleryViewState>> by source.map({ page ->
    viewModel.stateModifier { state ->
        state.copy(
            lastShownImageNestedTag = listOf("fullscreenViewPager", page, "sharedElementTag"),
            selectedPage = page,
            zoomOutNeighbouringPages = Event(page)
        )
    }
})
