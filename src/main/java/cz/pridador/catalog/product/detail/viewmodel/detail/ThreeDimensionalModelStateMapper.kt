/*
 * Casts each incoming value to ThreeDimensionalModelParams and wraps a
 * ThreeDimensionalModelStateModifier for it through the view model's stateModifier helper, then
 * emits the result.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.catalog.product.detail.model.general.data.ThreeDimensionalModelParams
import kotlinx.coroutines.flow.FlowCollector

class ThreeDimensionalModelStateMapper<T>(
    private val collector: FlowCollector<StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel,
) : FlowCollector<T> {
    /**
     * The source must carry only ThreeDimensionalModelParams, because any other value makes the
     * cast throw.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            viewModel.stateModifier(
                stateModifier = ThreeDimensionalModelStateModifier(value as ThreeDimensionalModelParams),
            ),
        )
    }
}
