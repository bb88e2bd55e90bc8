/*
 * Narrows an untyped Flow to its OnActivityResult events through a
 * ProductDetailInstanceFilterCollector built for each collection.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailInstanceFilterFlow(private val flow: Flow<*>) :
    Flow<FragmentEventDelegate.Event.OnActivityResult> {
    override suspend fun collect(collector: FlowCollector<FragmentEventDelegate.Event.OnActivityResult>) {
        // Collection suspends until the source completes or is cancelled.
        flow.collect(ProductDetailInstanceFilterCollector(collector))
    }

}
