/*
 * Passes on only pairs whose action is GridItemClicked, unchanged and with their payload. Every
 * other pair is dropped without emitting anything.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class DialogIntentCollector(
    private val collector: FlowCollector<Pair<GalleryAction, Any?>>
) : FlowCollector<Pair<GalleryAction, Any?>> {

    override suspend fun emit(value: Pair<GalleryAction, Any?>) {
        if (value.first is GalleryAction.GridItemClicked) {
            collector.emit(value)
        }
    }

}
