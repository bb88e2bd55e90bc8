/*
 * Cold flow that re-emits only the source pairs whose first element is Intent.Empty, filtering
 * through IntentFilterCollector.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class IntentFilterFlow<T>(private val flow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(IntentFilterCollector(collector))
    }
}
