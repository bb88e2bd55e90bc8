/*
 * Narrows a stream of arbitrary values to FragmentEventDelegate.Event.OnActivityResult events,
 * forwarding the matches in order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.FlowCollector

class EventFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    // Passes on only activity-result events, drops everything else.
    override suspend fun emit(value: Any?) {
        // Nulls and other event types fail the is check and are dropped silently, so the
        // downstream collector may receive nothing.
        if (value is FragmentEventDelegate.Event.OnActivityResult) {
            collector.emit(value)
        }
    }
}
