/*
 * Copies the state with continueEnterGridTransition set to a new Event instance on every call; all
 * other fields are kept.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.Event

internal object GridLoadedModifier : (GalleryViewState) -> GalleryViewState {
    override fun invoke(state: GalleryViewState): GalleryViewState = state.copy(
        continueEnterGridTransition = Event(Unit),
    )
}
