/*
 * Collector that treats each incoming value as a ProductEntity and emits downstream whatever
 * viewModel.stateModifier returns for a lambda that applies AddToListStateModifier to its receiver
 * state.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewState as ViewState
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector
import navigation.shoppinglist.ShoppingListNavigation

@PublishedApi
internal class FavouriteMapCollector<T>(
    private val collector: FlowCollector<StateModifier<ViewState>>,
    private val viewModel: PeltaVioViewModel,
    private val shoppingListNavigation: ShoppingListNavigation
) : FlowCollector<T> {
    /**
     * The cast ignores T, so a value that is not a ProductEntity throws ClassCastException here.
     */
    override suspend fun emit(value: T) =
        (value as ProductEntity).let { entity ->
            collector.emit(viewModel.stateModifier {
                AddToListStateModifier(shoppingListNavigation, entity)(this)
            })
        }
}
