/*
 * Turns each upstream value into a GalleryAction.GridButtonClicked that carries a fixed tag string
 * and the fragment's galleryVP tag and currentItem.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryAction
import kotlinx.coroutines.flow.FlowCollector

class SharedElementCollector<T>(
    private val collector: FlowCollector<GalleryAction.GridButtonClicked>,
    private val fragment: FullscreenFragment
) : FlowCollector<T> {
    /**
     * The incoming value is ignored, and galleryVP is read again on every emission, so the action
     * reflects the pager at that moment.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            GalleryAction.GridButtonClicked(
                fragment.galleryVP.tag,
                fragment.galleryVP.currentItem,
                "sharedElementTag"
            )
        )
    }
}
