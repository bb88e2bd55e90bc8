/*
 * Turns each upstream value, taken as a product, into a state modifier. The view model builds that
 * modifier from an AddProductToListStateModifier, and the collector forwards it downstream.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector
import navigation.shoppinglist.ShoppingListNavigation

internal class FavouriteMappingCollector<T : Any> internal constructor(
    private val downstream: FlowCollector<StateModifier<LocalTitleViewState>>,
    private val viewModel: LocalTitleViewModel,
    private val navigation: ShoppingListNavigation,
) : FlowCollector<T> {
    /**
     * The value is cast straight to ProductEntity, so a value of any other type throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            viewModel.stateModifier(
                modifier = AddProductToListStateModifier(
                    shoppingListNavigation = navigation,
                    product = value as ProductEntity
                )
            )
        )
    }
}
