/*
 * Turns every upstream value into GalleryAction.CloseClicked for the wrapped collector, whatever
 * that value is.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryAction
import kotlinx.coroutines.flow.FlowCollector

class TriggerCollector<T>(
    private val collector: FlowCollector<GalleryAction.CloseClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(GalleryAction.CloseClicked)
    }
}
