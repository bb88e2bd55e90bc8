/*
 * Adapts a flow of product ids into view-state modifiers for the shopping list screen. Each
 * modifier sets navCommand to the product detail destination.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import product.navigation.ProductDetailNavigation

/**
 * Each product id becomes one state change that navigates to that product's detail.
 */
internal class ProductDetailStateFlow(
    private val productIds: Flow<Int>,
    private val viewModel: ShoppingListViewModel,
    private val navigation: ProductDetailNavigation,
) : Flow<StateModifier<ShoppingListViewState>> {
    /**
     * Cold: productIds is read only while collect runs, and each new collection starts it again.
     * Ids are not deduplicated, so the same id twice navigates twice.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) =
        productIds.collect { id ->
            collector.emit(viewModel.stateModifier { copy(navCommand = navigation.productDetail(ProductDetailParams.WithId(id))) })
        }
}
