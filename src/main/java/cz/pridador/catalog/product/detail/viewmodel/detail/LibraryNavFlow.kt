/*
 * Turns a stream of ProductDetail values into view-state modifiers that set library navigation.
 * Each collect call collects the source once through a new LibraryNavCollector bound to the same
 * view model.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LibraryNavFlow(
    private val source: Flow<ProductDetail>,
    private val viewModel: ProductDetailViewModel,
) : Flow<StateModifier<ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        source.collect(LibraryNavCollector(collector, viewModel))
    }
}
