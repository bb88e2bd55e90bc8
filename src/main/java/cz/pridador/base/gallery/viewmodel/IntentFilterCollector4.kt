/*
 * Forwards to the wrapped collector only those action and state pairs whose action is
 * GalleryAction.ViewInitialized.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector4(
    private val downstream: FlowCollector<Pair<GalleryAction, GalleryViewState>>,
) : FlowCollector<Pair<GalleryAction, GalleryViewState>> {

    override suspend fun emit(
        value: Pair<GalleryAction, GalleryViewState>,
    ) {
        // The check matches IntentFilterCollector2; pairs with any other action are dropped
        // without error.
        if (value.first is GalleryAction.ViewInitialized) {
            downstream.emit(value)
        }
    }
}
