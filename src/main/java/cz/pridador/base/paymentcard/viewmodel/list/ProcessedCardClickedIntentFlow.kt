/*
 * Each collect runs upstream through ProcessedCardClickedIntentCollector, so only pairs whose
 * first element is OnCardClicked reach the given collector.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedCardClickedIntentFlow(
    private val upstream: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<*, *>>): Unit = upstream.collect(ProcessedCardClickedIntentCollector(collector))
}
