/*
 * Forwards only pairs whose action is Pulled, so its output always passes the cast in
 * ProgressCollector. Other actions are dropped.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ProgressIntentCollector(
    private val collector: FlowCollector<Pair<GalleryAction, Any?>>
) : FlowCollector<Pair<GalleryAction, Any?>> {

    override suspend fun emit(value: Pair<GalleryAction, Any?>) {
        if (value.first is GalleryAction.Pulled) {
            collector.emit(value)
        }
    }
}
