/*
 * Wraps a Flow<Unit> so that each emission reaches collectors as GalleryAction.Retried, by
 * collecting the source through a DismissCollector.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissFlow(
    private val flow: Flow<Unit>
) : Flow<GalleryAction.Retried> {
    override suspend fun collect(collector: FlowCollector<GalleryAction.Retried>) {
        flow.collect(DismissCollector(collector))
    }
}
