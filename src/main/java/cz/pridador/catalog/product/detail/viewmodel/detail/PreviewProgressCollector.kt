/*
 * Turns each numeric value into a preview-position state modifier, built through the view model,
 * and emits it downstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class PreviewProgressCollector(
    private val collector: FlowCollector<StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel,
) : FlowCollector<Any?> {

    /**
     * The value must be a Number, or the cast throws; toInt drops any fraction, so 2.7 becomes
     * position 2.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
                viewModel.stateModifier(
                        stateModifier = MediaPreviewStateUpdater(
                                position = (value as Number).toInt(),
                        )
                )
        )
    }
}
