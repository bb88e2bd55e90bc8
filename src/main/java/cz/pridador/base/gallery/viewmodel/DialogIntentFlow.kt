/*
 * Narrows a flow of action pairs to GridItemClicked ones. Each collection runs the source through
 * a DialogIntentCollector.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DialogIntentFlow(private val source: Flow<Pair<GalleryAction, Any?>>) : Flow<Pair<GalleryAction, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<GalleryAction, Any?>>) {
        source.collect(DialogIntentCollector(collector))
    }

}
