/*
 * Wraps a Flow<Unit> so that each emission reaches collectors as GalleryAction.CloseClicked, by
 * collecting the source through a TriggerCollector.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TriggerFlow(
    private val flow: Flow<Unit>
) : Flow<GalleryAction.CloseClicked> {
    override suspend fun collect(collector: FlowCollector<GalleryAction.CloseClicked>) {
        flow.collect(TriggerCollector(collector))
    }
}
