package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class NavigationCommandCollector<T>(
    private val collector: FlowCollector<ProductListAction.OnCategoryShareClicked>
) : FlowCollector<T> {

    /**
     * Values must be ShareCommand.Params. Anything else throws ClassCastException and nothing
     * is emitted.
     */
    override suspend fun emit(value: T) {
        collector.emit(ProductListAction.OnCategoryShareClicked(value as ShareCommand.Params))
    }
}
