/*
 * Unwraps each pair value to its first element and forwards it as a ViewInitialized action; any
 * other shape throws ClassCastException.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ImageSetFlowCollector<T>(
    private val collector: FlowCollector<GalleryAction.ViewInitialized>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val intent = (value as Pair<*, *>).first as GalleryAction.ViewInitialized
        collector.emit(intent)
    }
}
