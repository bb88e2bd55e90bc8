/*
 * Forwards the first element of each pair value as a ViewInitialized action; a non-pair value or
 * other first element throws ClassCastException.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentCollector<T>(
    private val collector: FlowCollector<GalleryAction.ViewInitialized>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val intent = (value as Pair<*, *>).first as GalleryAction.ViewInitialized
        collector.emit(intent)
    }
}
