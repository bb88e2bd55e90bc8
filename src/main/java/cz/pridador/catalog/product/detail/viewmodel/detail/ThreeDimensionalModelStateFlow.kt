/*
 * Turns each source value into a view-state modifier that sets 3D-model navigation, collecting the
 * source through a ThreeDimensionalModelStateMapper bound to the given view model.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThreeDimensionalModelStateFlow(
    private val source: Flow<Any?>,
    private val viewModel: ProductDetailViewModel,
) : Flow<StateModifier<ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        source.collect(ThreeDimensionalModelStateMapper(collector, viewModel))
    }
}
