/*
 * Maps a flow of changed sections to a flow of view-state modifiers. Each collection creates its
 * own SectionMapCollector bound to the view model.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SectionMapFlow(
    private val source: Flow<ProductDetailSection>,
    private val viewModel: ProductDetailViewModel,
) : Flow<StateModifier<ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        source.collect(SectionMapCollector(collector, viewModel))
    }
}
