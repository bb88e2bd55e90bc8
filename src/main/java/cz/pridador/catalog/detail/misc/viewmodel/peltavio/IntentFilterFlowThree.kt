/*
 * Cold flow that re-emits only the source pairs whose first element is Intent.OnMonthChanged,
 * filtering through IntentFilterCollectorThree.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class IntentFilterFlowThree<T>(private val flow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(IntentFilterCollectorThree(collector))
    }
}
