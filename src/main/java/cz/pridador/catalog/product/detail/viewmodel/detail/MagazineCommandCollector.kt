/*
 * Maps a history magazine click to a navigation command that the view model's misc navigation
 * router builds from the id of the product in the current state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.command.NavCommand

import kotlinx.coroutines.flow.FlowCollector

internal class MagazineCommandCollector(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel,
) : FlowCollector<Pair<ProductDetailAction.HistoryMagazineClick, ProductDetailViewState>> {
    override suspend fun emit(
        value: Pair<
            ProductDetailAction.HistoryMagazineClick,
            ProductDetailViewState,
        >,
    ) {
        // Nothing is emitted when the state has no data, product or id, or when peltaVio returns
        // null; both cases return early instead.
        collector.emit(
            viewModel.detailMiscNavigationRouter.peltaVio(
                productId =
                value.second.contentState.getData()?.product?.product?.id
                    ?: return,
            ) ?: return,
        )
    }
}
