/*
 * Forwards to the wrapped collector only those action and state pairs whose action is
 * GalleryAction.DrawGridRecyclerView.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector20(
    private val downstream: FlowCollector<Pair<GalleryAction, GalleryViewState>>,
) : FlowCollector<Pair<GalleryAction, GalleryViewState>> {

    override suspend fun emit(
        value: Pair<GalleryAction, GalleryViewState>,
    ) {
        // Pairs with any other action are dropped without error, and the state half is never
        // examined.
        if (value.first is GalleryAction.DrawGridRecyclerView) {
            downstream.emit(value)
        }
    }
}
