/*
 * Turns each selected page index into a state modifier that sets selectedPage, the shared-element
 * tag and a neighbour zoom-out Event, then emits it.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

/**
 * Example: page 4 gives the tag list fullscreenViewPager, 4, sharedElementTag and Event(4).
 */
internal class PageSelectedEmitter(
    collector: FlowCollector<StateModifier<GalleryViewState>>,
    private val viewModel: GalleryViewModel
) : FlowCollector<Int> by FlowCollector<Int>({ page ->
    val modifier = viewModel.stateModifier { state ->
        state.copy(
            lastShownImageNestedTag = listOf("fullscreenViewPager", page, "sharedElementTag"),
            selectedPage = page,
            zoomOutNeighbouringPages = Event(page)
        )
    }
    collector.emit(modifier)
})
