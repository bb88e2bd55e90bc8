/*
 * Turns a flow of gallery view states into an Int flow of their non-null zoomOutNeighbouringPages
 * event values.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartRenderingMapFlow5(private val source: Flow<GalleryViewState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call wraps the downstream collector in a new mapping collector.
        source.collect(StartRenderingMapCollector5(collector))
    }

}
