/*
 * Adapts any upstream flow into view state modifiers. Each collection collects upstream through
 * ShowMagazineBuyInfoCollector, so every upstream item yields one loading modifier, in order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowMagazineBuyInfoFlow(
    private val upstream: Flow<Any>,
    private val viewModel: ProductDetailViewModel
) : Flow<StateModifier<ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        upstream.collect(ShowMagazineBuyInfoCollector(collector, viewModel))
    }
}
