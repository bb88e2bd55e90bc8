/*
 * Maps an untyped source into StateModifier values for ProductListViewState; each collection wraps
 * the downstream collector in a FavouriteStateCollector with the same view model and navigation,
 * so every source value yields one modifier.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import navigation.shoppinglist.ShoppingListNavigation

class FavouriteStateFlow(
    private val source: Flow<Any?>,
    private val viewModel: ProductListViewModel,
    private val navigation: ShoppingListNavigation,
) : Flow<StateModifier<ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
        source.collect(FavouriteStateCollector(collector, viewModel, navigation))
    }
}
