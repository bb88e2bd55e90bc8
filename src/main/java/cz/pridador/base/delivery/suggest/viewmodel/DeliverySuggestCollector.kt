/*
 * Forwards the DeliverySuggest carried by each ItemClicked event, taking the first element of each
 * event-and-state pair and dropping the view state.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import kotlinx.coroutines.flow.FlowCollector

class DeliverySuggestCollector<T>(
    private val collector: FlowCollector<DeliverySuggest>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(((value as Pair<DeliverySuggestEvent.ItemClicked, DeliverySuggestViewState>).first).deliverySuggest)
    }
}
