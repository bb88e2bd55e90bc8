/*
 * Forwards only the GridItemClicked half of each pair to the wrapped collector and drops the
 * second element.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class DismissCollector(
    collector: FlowCollector<GalleryAction.GridItemClicked>
) : FlowCollector<Pair<GalleryAction.GridItemClicked, *>> by FlowCollector<Pair<GalleryAction.GridItemClicked, *>>({
    collector.emit(it.first)
})
