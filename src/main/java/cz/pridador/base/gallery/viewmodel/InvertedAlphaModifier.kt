/*
 * Sets viewTransparency to one minus the given value, so 0.25 gives 0.75, and copies all other
 * state.
 */
package cz.pridador.base.gallery.viewmodel

internal class InvertedAlphaModifier(private val result: Float) : (GalleryViewState) -> GalleryViewState {

    override fun invoke(state: GalleryViewState): GalleryViewState {
        return state.copy(viewTransparency = 1 - result)
    }

}
