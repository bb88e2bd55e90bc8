/*
 * Maps each collected action and state pair to delete-product params through
 * ProductShoppingListCollector; pairs without a current list yield nothing, and every source
 * action must be a delete click.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.DeleteProductFromShoppingListUseCase.Params as AddProductParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShoppingListUseCaseFlow(
    private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>,
) :
    Flow<AddProductParams> {
    override suspend fun collect(collector: FlowCollector<AddProductParams>) {
        source.collect(ProductShoppingListCollector(collector))
    }
}
