/*
 * Maps a Pair whose first element is OnItemClicked to that item's tag, and emits nothing when the
 * tag is null.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ItemTagCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other first element makes this cast throw, so the source should already hold only
        // OnItemClicked pairs, as ItemFilterFlow yields.
        val action = (value as Pair<*, *>).first as AccountViewEvent.OnItemClicked
        action.item.tag?.let {
            collector.emit(it)
        }
    }
}
