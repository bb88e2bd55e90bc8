/*
 * On each collect, forwards only upstream values that are Event.OnActivityResult instances and
 * drops all other values, while keeping the Any? element type.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(FilterIsInstanceCollector(collector))
    }

    class FilterIsInstanceCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // An is-check is false for null, so null upstream values are dropped as well.
            if (value is Event.OnActivityResult) {
                collector.emit(value)
            }
        }
    }
}
