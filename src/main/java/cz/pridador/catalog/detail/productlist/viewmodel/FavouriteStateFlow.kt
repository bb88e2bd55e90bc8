/*
 * Flow that, when collected, collects the upstream flow through a FavouriteStateMapCollector, so
 * each upstream value becomes one state modifier for the caller's collector.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import navigation.shoppinglist.ShoppingListNavigation

class FavouriteStateFlow(
    private val upstream: Flow<Any>,
    private val viewModel: DetailProductListViewModel,
    private val navigation: ShoppingListNavigation,
) : Flow<StateModifier<DetailProductListViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<DetailProductListViewState>>,
    ) {
        // Each collect call starts its own upstream collection, and nothing runs until this flow
        // is collected.
        upstream.collect(FavouriteStateMapCollector(collector, viewModel, navigation))
    }
}
