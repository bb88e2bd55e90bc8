/*
 * Adapts a flow of activity results into a flow of OnAmountSelected actions. Each collect wraps
 * the downstream collector in a new AmountPickerCollector, so each upstream result produces one
 * action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnAmountSelected
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountPickerFlow(
    private val upstream: Flow<Event.OnActivityResult>
) : Flow<OnAmountSelected> {
    override suspend fun collect(collector: FlowCollector<OnAmountSelected>) {
        upstream.collect(AmountPickerCollector<Event.OnActivityResult>(collector))
    }
}
