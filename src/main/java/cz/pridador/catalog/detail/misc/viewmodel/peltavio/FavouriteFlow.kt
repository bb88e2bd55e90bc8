/*
 * Cold flow that turns each ProductEntity of the source flow into a state modifier adding that
 * product to the shopping list. The per-item mapping is handed to FavouriteMapCollector.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewState as ViewState
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import navigation.shoppinglist.ShoppingListNavigation

@PublishedApi
internal class FavouriteFlow(
    private val flow: Flow<ProductEntity>,
    private val viewModel: PeltaVioViewModel,
    private val shoppingListNavigation: ShoppingListNavigation
) : Flow<StateModifier<ViewState>> {
    /**
     * Each call subscribes to the source again, and items reach the downstream collector in source
     * order.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ViewState>>) {
        flow.collect(
            FavouriteMapCollector(
                collector = collector,
                viewModel = viewModel,
                shoppingListNavigation = shoppingListNavigation
            )
        )
    }
}
