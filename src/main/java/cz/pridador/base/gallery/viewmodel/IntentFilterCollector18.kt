/*
 * Forwards to the wrapped collector only those action and state pairs whose action is
 * GalleryAction.Retried.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector18(
    private val downstream: FlowCollector<Pair<GalleryAction, GalleryViewState>>,
) : FlowCollector<Pair<GalleryAction, GalleryViewState>> {

    override suspend fun emit(
        value: Pair<GalleryAction, GalleryViewState>,
    ) {
        // Pairs with any other action are dropped without error, and the state half is never
        // examined.
        if (value.first is GalleryAction.Retried) {
            downstream.emit(value)
        }
    }
}
