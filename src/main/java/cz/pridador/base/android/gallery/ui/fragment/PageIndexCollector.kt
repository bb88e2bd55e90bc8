/*
 * Maps each upstream value to a GalleryAction.PageSelected that carries it as a page index.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryAction
import kotlinx.coroutines.flow.FlowCollector

class PageIndexCollector<T>(
    private val collector: FlowCollector<GalleryAction.PageSelected>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any Number is accepted, so 3L becomes PageSelected(3); a non-numeric value throws
        // ClassCastException.
        collector.emit(
            GalleryAction.PageSelected(
                (value as Number).toInt()
            )
        )
    }
}
