/*
 * Forwards only the OnActivityResult events from an untyped stream and silently drops every other
 * value, null included.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.FlowCollector

class InstanceFilterCollector<T>(private val collector: FlowCollector<FragmentEventDelegate.Event.OnActivityResult>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A type check instead of a cast, so values of other types are skipped rather than
        // failing.
        if (value is FragmentEventDelegate.Event.OnActivityResult) {
            collector.emit(value)
        }
    }

}
