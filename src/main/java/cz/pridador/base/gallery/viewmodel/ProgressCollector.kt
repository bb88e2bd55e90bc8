/*
 * Emits the progress of each Pulled action. A pair whose action is not Pulled throws
 * ClassCastException at the cast.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(
    private val collector: FlowCollector<Float>
) : FlowCollector<Pair<GalleryAction, Any?>> {

    override suspend fun emit(value: Pair<GalleryAction, Any?>) {
        val action = value.first as GalleryAction.Pulled
        return collector.emit(action.progress)
    }
}
