/*
 * Does the same mapping as ItemTagCollector with nested let calls: the OnItemClicked item's tag is
 * emitted when it is non-null, otherwise nothing is emitted.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ItemTagFilterCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as Pair<*, *>).let {
            it.first.let {
                it as AccountViewEvent.OnItemClicked
            }.item.tag?.let { tag ->
                collector.emit(tag)
            }
        }
    }
}
