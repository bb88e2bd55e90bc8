/*
 * Turns every value from the upstream flow into a GalleryAction.Retried for the wrapped collector
 * and ignores the value itself.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryAction
import kotlinx.coroutines.flow.FlowCollector

class DismissCollector<T>(
    private val collector: FlowCollector<GalleryAction.Retried>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(GalleryAction.Retried)
    }
}
