/*
 * Turns a flow of TextChanged-and-state pairs into a flow of the typed strings, collecting the
 * source once per collect call through TextCollector.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextFlow(
    private val source: Flow<Pair<DeliverySuggestEvent.TextChanged, DeliverySuggestViewState>>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            TextCollector(
                collector
            )
        )
    }
}
