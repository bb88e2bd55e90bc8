/*
 * Forwards the GridButtonClicked action from each incoming pair to the wrapped collector and drops
 * the second element.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ResultStateCollector(
    collector: FlowCollector<GalleryAction.GridButtonClicked>
) : FlowCollector<Pair<GalleryAction.GridButtonClicked, *>> by FlowCollector<Pair<GalleryAction.GridButtonClicked, *>>({
    collector.emit(it.first)
})
