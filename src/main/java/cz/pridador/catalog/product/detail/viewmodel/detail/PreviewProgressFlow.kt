/*
 * Maps an untyped flow of numbers to a flow of state modifiers by collecting it through
 * PreviewProgressCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreviewProgressFlow(
    private val flow: Flow<Any?>,
    private val viewModel: ProductDetailViewModel,
) : Flow<StateModifier<ProductDetailViewState>> {

    /**
     * Each collect starts a fresh upstream collection with its own PreviewProgressCollector bound
     * to this downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        flow.collect(
            PreviewProgressCollector(
                collector = collector,
                viewModel = viewModel,
            )
        )
    }
}
