/*
 * Reads the continueEnterFullscreenTransition event from each gallery view state and forwards its
 * Boolean value only when asEvent gives non-null.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryViewState
import kotlinx.coroutines.flow.FlowCollector

internal class StartRenderingMapCollector6(private val collector: FlowCollector<Boolean>) : FlowCollector<GalleryViewState> {
    override suspend fun emit(value: GalleryViewState) {
        val r = value.continueEnterFullscreenTransition.asEvent
        // When asEvent returns null, that state produces no downstream emission.
        if (r != null) {
            collector.emit(r)
        }
    }

}
