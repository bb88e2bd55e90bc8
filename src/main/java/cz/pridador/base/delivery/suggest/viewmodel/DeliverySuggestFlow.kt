/*
 * Turns a flow of ItemClicked-and-state pairs into a flow of clicked suggestions; each collect
 * call starts its own collection of the source through DeliverySuggestCollector.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeliverySuggestFlow(
    private val source: Flow<Pair<DeliverySuggestEvent.ItemClicked, DeliverySuggestViewState>>
) : Flow<DeliverySuggest> {

    override suspend fun collect(collector: FlowCollector<DeliverySuggest>) {
        source.collect(DeliverySuggestCollector(collector))
    }
}
