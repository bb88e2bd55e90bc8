/*
 * Sets four one-shot Event flags from the action's newInstance and fromGrid, keeping all other
 * state as copied.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.Event

internal class TransitionStateModifier(private val action: GalleryAction.ViewInitialized) : (GalleryViewState) -> GalleryViewState {

    override fun invoke(state: GalleryViewState): GalleryViewState {
        // The two element flags are always opposites. With newInstance and fromGrid true, elements
        // animate and the close button appears without animation. With newInstance false, both
        // close-button flags are false.
        return state.copy(
                showElementsWithAnimation = Event(action.newInstance),
                showElementsWithoutAnimation = Event(!action.newInstance),
                showCloseButtonWithoutAnimation = Event(action.newInstance && action.fromGrid),
                showCloseButtonWithAnimation = Event(action.newInstance && !action.fromGrid)
        )
    }

}
