package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.DeleteProductFromShoppingListUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each action and view state to the params for the shown product and the action's list;
 * emits nothing while the product isn't loaded.
 */
public class ShoppingListItemFlow(private val source: Flow<Pair<ProductDetailAction.OnRemoveFromChristmasListClicked, ProductDetailViewState>>): Flow<DeleteProductFromShoppingListUseCase.Params> {
    /**
     * Each collect subscribes to the source again, and clicks without a loaded product id emit
     * nothing.
     */
    public override suspend fun collect(collector: FlowCollector<DeleteProductFromShoppingListUseCase.Params>) {
        source.collect(ShoppingListItemCollector(collector))
    }
}
