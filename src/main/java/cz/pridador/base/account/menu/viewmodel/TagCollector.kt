/*
 * Emits the tag of the OnTagClicked event in a Pair's first element, skipping null tags.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class TagCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        ((value as Pair<*, *>).first as AccountViewEvent.OnTagClicked).tag?.let {
            collector.emit(it)
        }
    }
}
