/*
 * Passes through only FragmentEventDelegate OnActivityResult events from an untyped source and
 * silently drops everything else. The output type stays Any?, so consumers still have to cast.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow(private val source: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) = source.collect(FilterIsInstanceCollector(collector))

    class FilterIsInstanceCollector<T>(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<T> {

        override suspend fun emit(
            value: T
        ) {
            // A null element fails the is check, so it is dropped too.
            if (value is FragmentEventDelegate.Event.OnActivityResult) {
                collector.emit(value)
            }
        }
    }
}
