/*
 * Each collect runs upstream through ThirdProcessedRefreshClickedIntentCollector, so only pairs
 * whose first element is OnRefreshClicked reach the given collector downstream.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThirdProcessedRefreshClickedIntentFlow(
    private val upstream: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<*, *>>): Unit = upstream.collect(ThirdProcessedRefreshClickedIntentCollector(collector))
}
