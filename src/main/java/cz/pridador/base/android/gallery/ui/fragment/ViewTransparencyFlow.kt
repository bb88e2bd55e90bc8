/*
 * Maps a flow of GalleryViewState to its viewTransparency values, one float per state, by
 * collecting the source through a ViewTransparencyCollector.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewTransparencyFlow(
    private val flow: Flow<GalleryViewState>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        flow.collect(ViewTransparencyCollector(collector))
    }
}
