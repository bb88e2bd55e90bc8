/*
 * Cold flow that maps each ProductDetail from the source into one state modifier. Nothing runs
 * until collect is called, and each collect call starts a fresh collection of the source.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import discussion.DiscussionNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow transformation for mapping ProductDetail to DiscussionPostStateModifier.
 */
class DiscussionPostStateFlow(
    private val source: Flow<ProductDetail>,
    private val viewModel: ProductDetailViewModel,
    private val navigator: DiscussionNavigator
) : Flow<cz.pridador.base.utils.mvi.StateModifier<ProductDetailViewState>> {

    override suspend fun collect(collector: FlowCollector<cz.pridador.base.utils.mvi.StateModifier<ProductDetailViewState>>) {
        // Every detail yields exactly one modifier, so an empty source emits nothing.
        source.collect(DiscussionPostFlowCollector(collector, viewModel, navigator))
    }
}
