/*
 * Yields only the CloseClicked pairs of its source. Every collection runs the source anew through
 * an IntentFilterCollector.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow(private val source: Flow<Pair<GalleryAction, Any?>>) : Flow<Pair<GalleryAction, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<GalleryAction, Any?>>) {
        source.collect(IntentFilterCollector(collector))
    }

}
