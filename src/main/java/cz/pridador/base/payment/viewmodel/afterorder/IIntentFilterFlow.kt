/*
 * Wraps a pair flow so that each collection runs through IIntentFilterCollector, which lets only
 * OnViewLoaded pairs reach the downstream collector.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IIntentFilterFlow<T: Pair<*, *>>(private val flow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>){
        flow.collect(IIntentFilterCollector(collector))
    }
}
