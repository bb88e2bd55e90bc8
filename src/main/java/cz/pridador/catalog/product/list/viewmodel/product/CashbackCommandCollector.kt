/*
 * Turns each upstream action/state pair into the navigation command that the view model's
 * detailMiscRouter builds from the action's cashback params, and emits that command downstream.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

internal class CashbackCommandCollector(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductListViewModel
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        // The upstream must deliver only OnCashbackClicked actions, because any other action type
        // throws ClassCastException here.
        val action = value.first as ProductListAction.OnCashbackClicked
        collector.emit(
            viewModel.detailMiscRouter.cashback(action.params)
        )
    }
}
