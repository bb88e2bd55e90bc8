/*
 * Turns a flow of page indices into GalleryAction.PageSelected actions. It collects the source
 * through a PageIndexCollector, and each collect call starts a new collection of the source.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageIndexFlow(
    private val flow: Flow<Int>
) : Flow<GalleryAction.PageSelected> {
    override suspend fun collect(collector: FlowCollector<GalleryAction.PageSelected>) {
        flow.collect(PageIndexCollector(collector))
    }
}
