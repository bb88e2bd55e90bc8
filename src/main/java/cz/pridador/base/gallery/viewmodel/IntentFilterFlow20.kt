/*
 * A flow that passes on only the DrawGridRecyclerView pairs of its upstream, by collecting
 * upstream through IntentFilterCollector20.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow20(
    private val upstream: Flow<Pair<GalleryAction, GalleryViewState>>,
) : Flow<Pair<GalleryAction, GalleryViewState>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<GalleryAction, GalleryViewState>>,
    ) {
        // Each collect call builds a new wrapper and suspends until upstream completes.
        upstream.collect(IntentFilterCollector20(collector))
    }
}
