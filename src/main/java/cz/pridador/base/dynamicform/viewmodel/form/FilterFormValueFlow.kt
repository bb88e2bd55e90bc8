/*
 * Forwards only the pairs from the source flow whose first element is an OnAddFileClicked event,
 * unchanged and in order. Every other pair is dropped and never reaches the downstream collector.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFormValueFlow(
    private val source: Flow<Pair<*,*>>
): Flow<Pair<*,*>> {

    class FilterFormValueCollector(
        private val collector: FlowCollector<Pair<*,*>>
    ): FlowCollector<Pair<*,*>> {
        override suspend fun emit(value: Pair<*, *>) {
            if (value.first is FormEvent.OnAddFileClicked) {
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        source.collect(FilterFormValueCollector(collector))
    }
}
