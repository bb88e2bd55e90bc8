/*
 * Passes downstream only the event pairs whose event is `OnViewLoaded`. Every other event is
 * dropped along with its paired value.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentCollector<T>(
    private val collector: FlowCollector<Pair<AfterOrderEvent, T>>
) : FlowCollector<Pair<AfterOrderEvent, T>> {

    override suspend fun emit(value: Pair<AfterOrderEvent, T>) {
        // The check uses `is`, so any subtype of `OnViewLoaded` also passes.
        if (value.first is AfterOrderEvent.OnViewLoaded) {
            collector.emit(value)
        }
    }
}
