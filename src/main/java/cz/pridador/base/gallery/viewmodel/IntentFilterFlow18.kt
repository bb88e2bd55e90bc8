package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [upstream] so that only pairs whose [Pair.first] is
 * [GalleryAction.Retried] reach the downstream collector.
 */
class IntentFilterFlow18(
    private val upstream: Flow<Pair<GalleryAction, GalleryViewState>>,
) : Flow<Pair<GalleryAction, GalleryViewState>> {

    /**
     * A new filtering collector is built on each collect call, so separate collections never share
     * a wrapper and each keeps its own downstream.
     */
    override suspend fun collect(
        collector: FlowCollector<Pair<GalleryAction, GalleryViewState>>,
    ) {
        // Wrap the downstream collector in a filtering one;
        // `upstream.collect(...)` then asks the wrapper to push each
        // element downstream only when its check holds.
        val filter = IntentFilterCollector18(collector)
        upstream.collect(filter)
    }
}
