/*
 * Picks the fullscreen image list out of a gallery view state, as a plain function object.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryViewState

internal object FullscreenImagesSelector : (GalleryViewState) -> List<String> {
    override fun invoke(state: GalleryViewState) = state.fullscreenImages
}
