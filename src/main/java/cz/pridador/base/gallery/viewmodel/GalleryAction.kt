/*
 * Defines the intents that the gallery screen sends as MviIntent values: view setup, page and grid
 * selection, grid drawing steps, pull progress, closing and retry.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.utils.mvi.MviIntent

sealed class GalleryAction : MviIntent {
    data class ViewInitialized(
        val newInstance: Boolean,
        val fromGrid: Boolean,
        val images: List<ImageUrl>,
        val position: Int,
    ) : GalleryAction()

    data class PageSelected(val position: Int) : GalleryAction()
    data class GridItemClicked(val tag: Any, val position: Int) : GalleryAction()
    data class GridButtonClicked(val nestedTag: List<Any>) : GalleryAction() {
        /**
         * Vararg convenience constructor, so GridButtonClicked(a, b) wraps its arguments into the
         * nestedTag list.
         */
        constructor(vararg nestedTag: Any) : this(nestedTag.asList())
    }
    object DrawGridRecyclerView : GalleryAction()
    object DrawFirstFullscreen : GalleryAction()
    data class Pulled(val progress: Float) : GalleryAction()
    object CloseClicked : GalleryAction()
    object Closed : GalleryAction()
    object Retried : GalleryAction()
}
