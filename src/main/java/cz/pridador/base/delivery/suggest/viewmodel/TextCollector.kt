/*
 * Forwards only the text of each TextChanged event, dropping the view state paired with it.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class TextCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as Pair<DeliverySuggestEvent.TextChanged, DeliverySuggestViewState>).first.text)
    }
}
