/*
 * Narrows untyped values to activity-result events: emit forwards only
 * FragmentEventDelegate.Event.OnActivityResult instances, so null and every other type are
 * dropped.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityResultInstanceFilter(private val target: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is FragmentEventDelegate.Event.OnActivityResult) target.emit(value)
    }
}
