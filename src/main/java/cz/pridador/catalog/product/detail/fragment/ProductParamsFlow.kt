/*
 * Maps activity result events to minimum-amount-confirmed actions, handing ProductParamsCollector
 * the fragment whose arguments supply the product parameters.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductParamsFlow(
    private val source: Flow<FragmentEventDelegate.Event.OnActivityResult>,
    private val fragment: ProductDetailFragment,
) : Flow<ProductDetailAction.OnMinimumAmountConfirmed> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnMinimumAmountConfirmed>) {
        // The fragment reference is kept, and its arguments are read at each event rather than
        // when the flow is created.
        source.collect(ProductParamsCollector(collector, fragment))
    }
}
