/*
 * Forwards only pairs whose action is CloseClicked, including their second value unchanged. All
 * other pairs are discarded without emitting.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector(
    private val collector: FlowCollector<Pair<GalleryAction, Any?>>
) : FlowCollector<Pair<GalleryAction, Any?>> {

    override suspend fun emit(value: Pair<GalleryAction, Any?>) {
        if (value.first is GalleryAction.CloseClicked) {
            collector.emit(value)
        }
    }
}
