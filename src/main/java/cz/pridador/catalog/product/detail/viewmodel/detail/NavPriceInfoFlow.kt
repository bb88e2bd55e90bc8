/*
 * Adapts a flow of formatted texts into a flow of view state modifiers. Each collection collects
 * upstream once through NavPriceInfoCollector and emits one modifier per text.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.text.format.model.data.TextToBeFormatted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavPriceInfoFlow(
    private val upstream: Flow<TextToBeFormatted>,
    private val viewModel: ProductDetailViewModel
) : Flow<StateModifier<ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        upstream.collect(NavPriceInfoCollector(collector, viewModel))
    }
}
