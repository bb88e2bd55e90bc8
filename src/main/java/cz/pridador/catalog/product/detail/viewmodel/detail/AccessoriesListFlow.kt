package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.detail.productlist.viewmodel.usecase.ChangeGroupStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns expand-accessories clicks and the view state into Expand actions, emitting nothing while
 * accessories are unloaded.
 */
class AccessoriesListFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>,
) : Flow<ChangeGroupStateUseCase.GroupStateAction.Expand> {

    override suspend fun collect(collector: FlowCollector<ChangeGroupStateUseCase.GroupStateAction.Expand>) {
        source.collect(AccessoriesListCollector(collector))
    }
}
