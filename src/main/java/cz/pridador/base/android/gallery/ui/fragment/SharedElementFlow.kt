/*
 * Turns a Flow<Unit> into GalleryAction.GridButtonClicked actions. It collects the source through
 * a SharedElementCollector, which reads the given fragment's galleryVP at each emission.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedElementFlow(
    private val flow: Flow<Unit>,
    private val fragment: FullscreenFragment
) : Flow<GalleryAction.GridButtonClicked> {
    override suspend fun collect(collector: FlowCollector<GalleryAction.GridButtonClicked>) {
        flow.collect(SharedElementCollector(collector, fragment))
    }
}
