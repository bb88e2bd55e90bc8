package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressIntentFlow(
    private val upstream: Flow<GalleryProgressIntent>,
) : Flow<GalleryProgressIntent> {

    override suspend fun collect(collector: FlowCollector<GalleryProgressIntent>) {
        // Upstream is collected through a filtering collector, which
        // chooses whether to forward or drop each element.
        val wrapper = ProgressIntentCollector(collector)
        upstream.collect(wrapper)
    }
}

class ProgressIntentCollector(
    private val downstream: FlowCollector<GalleryProgressIntent>,
) : FlowCollector<GalleryProgressIntent> {

    override suspend fun emit(value: GalleryProgressIntent) {
        // Matching is exact and case-sensitive on the label string; every other intent is dropped
        // here and never reaches the downstream collector.
        if (value.label == "toggleFavorite") {
            downstream.emit(value)
        }
    }
}
