/*
 * Exposes only the OnActivityResult events of an untyped Flow and filters them through an
 * InstanceFilterCollector created for each collection.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstanceFilterFlow(private val flow: Flow<*>) :
    Flow<FragmentEventDelegate.Event.OnActivityResult> {
    override suspend fun collect(collector: FlowCollector<FragmentEventDelegate.Event.OnActivityResult>) {
        // Exceptions thrown downstream propagate back through the source's collect.
        flow.collect(InstanceFilterCollector(collector))
    }

}
