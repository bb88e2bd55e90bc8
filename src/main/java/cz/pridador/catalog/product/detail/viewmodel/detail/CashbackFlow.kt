/*
 * Turns each cashback parameter set from the upstream flow into a state modifier that sets
 * navCommand to the router's cashback destination for those parameters.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CashbackFlow constructor(
    private val upstream: Flow<ProductCashbackParams>,
    private val viewModel: ProductDetailViewModel,
) : Flow<StateModifier<ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        // One modifier is emitted per upstream value, in the same order, with nothing dropped or
        // merged.
        this.upstream.collect { params: ProductCashbackParams ->
            collector.emit(viewModel.stateModifier { copy(navCommand = viewModel.detailMiscNavigationRouter.cashback(params)) })
        }
    }

}
