/*
 * Passes downstream only Pairs whose first element is a CancelIntent; other Pairs are dropped,
 * non-Pairs fail the cast.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentsFilter2<T : Any?>(private val collector: FlowCollector<T>) : FlowCollector<T>  {

    public override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is WebIntent.CancelIntent) {
            collector.emit(value)
        }
    }

}
