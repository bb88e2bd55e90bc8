/*
 * Filters activity-result events down to those ActivityResultFilterCollector accepts, forwarding
 * them unchanged and in order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityResultFilter(private val source: Flow<FragmentEventDelegate.Event.OnActivityResult>)
    : Flow<FragmentEventDelegate.Event.OnActivityResult> {

    override suspend fun collect(collector: FlowCollector<FragmentEventDelegate.Event.OnActivityResult>) {
        // Each collect call subscribes to the source anew; nothing is shared or buffered between
        // collectors.
        source.collect(ActivityResultFilterCollector(collector))
    }
}
