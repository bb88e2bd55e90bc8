/*
 * Reads the zoomOutNeighbouringPages event from each gallery view state and forwards its Int value
 * only when asEvent gives non-null.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryViewState
import kotlinx.coroutines.flow.FlowCollector

internal class StartRenderingMapCollector5(private val collector: FlowCollector<Int>) : FlowCollector<GalleryViewState> {
    override suspend fun emit(value: GalleryViewState) {
        val content = value.zoomOutNeighbouringPages.asEvent
        // When asEvent returns null, the state is skipped, so downstream receives no Int.
        if (content != null) {
            collector.emit(content)
        }
    }

}
