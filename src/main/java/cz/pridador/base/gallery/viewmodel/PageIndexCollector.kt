/*
 * Passes on just the position of each PageSelected action and ignores the pair's second element.
 */
package cz.pridador.base.gallery.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class PageIndexCollector(
    collector: FlowCollector<Int>
) : FlowCollector<Pair<GalleryAction.PageSelected, *>> by FlowCollector<Pair<GalleryAction.PageSelected, *>>({
    collector.emit(it.first.position)
})
