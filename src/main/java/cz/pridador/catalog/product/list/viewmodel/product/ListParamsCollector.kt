/*
 * Sends the share params of each category share click downstream and drops the view state half of
 * every pair.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.navigation.command.ShareCommand
import kotlinx.coroutines.flow.FlowCollector

internal class ListParamsCollector(
    private val collector: FlowCollector<ShareCommand.Params>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        // Any action other than OnCategoryShareClicked fails this cast, so upstream must already
        // be filtered.
        collector.emit((value.first as ProductListAction.OnCategoryShareClicked).params)
    }
}
