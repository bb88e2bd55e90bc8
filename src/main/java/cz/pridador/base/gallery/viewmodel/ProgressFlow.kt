/*
 * Maps a flow of action pairs to their Pulled progress values through a ProgressCollector. It
 * throws on any other action.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressFlow(private val source: Flow<Pair<GalleryAction, Any?>>) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(ProgressCollector(collector))
    }
}
