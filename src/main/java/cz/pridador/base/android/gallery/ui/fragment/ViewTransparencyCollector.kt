/*
 * Passes on only the viewTransparency float of each incoming GalleryViewState to the wrapped
 * collector.
 */
package cz.pridador.base.android.gallery.ui.fragment

import cz.pridador.base.gallery.viewmodel.GalleryViewState
import kotlinx.coroutines.flow.FlowCollector

class ViewTransparencyCollector(
    private val collector: FlowCollector<Float>
) : FlowCollector<Any> {
    /**
     * The parameter type is Any, but the cast means any value that is not a GalleryViewState
     * throws ClassCastException.
     */
    override suspend fun emit(value: Any) {
        collector.emit((value as GalleryViewState).viewTransparency)
    }
}
