package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow2(
    private val upstream: Flow<Pair<GalleryAction, BoardState>>,
) : Flow<Pair<GalleryAction, BoardState>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<GalleryAction, BoardState>>,
    ) {
        // Only ViewInitialized pairs get through; all other elements are still consumed from
        // upstream but discarded.
        upstream.collect(IntentFilterCollector2(collector))
    }
}
