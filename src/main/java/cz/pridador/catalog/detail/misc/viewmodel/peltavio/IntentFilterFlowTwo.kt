/*
 * Cold flow that re-emits only the source pairs whose first element is Intent.OnYearChanged,
 * filtering through IntentFilterCollectorTwo.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class IntentFilterFlowTwo<T>(private val flow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(IntentFilterCollectorTwo(collector))
    }
}
