package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector18(
    private val downstream: FlowCollector<Pair<GalleryAction, BoardState>>,
) : FlowCollector<Pair<GalleryAction, BoardState>> {

    override suspend fun emit(
        value: Pair<GalleryAction, BoardState>,
    ) {
        // The `is` check also accepts subtypes of Retried; every other action is dropped silently.
        if (value.first is GalleryAction.Retried) {
            downstream.emit(value)
        }
    }
}
