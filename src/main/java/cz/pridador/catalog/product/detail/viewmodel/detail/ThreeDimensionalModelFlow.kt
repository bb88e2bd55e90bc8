/*
 * A cold flow that maps upstream action–state pairs to ThreeDimensionalModelParams through a new
 * ThreeDimensionalModelCollector per collection. Analytics events are sent during collection, so
 * each separate collector of this flow sends its own event for every action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction as Action
import cz.pridador.catalog.product.detail.model.general.data.ThreeDimensionalModelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThreeDimensionalModelFlow(
    private val flow: Flow<Pair<Action, ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel,
) : Flow<ThreeDimensionalModelParams> {
    override suspend fun collect(collector: FlowCollector<ThreeDimensionalModelParams>) {
        flow.collect(ThreeDimensionalModelCollector(collector, viewModel))
    }
}
