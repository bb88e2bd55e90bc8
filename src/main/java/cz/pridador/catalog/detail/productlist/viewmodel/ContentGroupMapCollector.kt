/*
 * Turns expand-group clicks into Expand actions that carry the loaded products and the clicked
 * group, and forwards them to the wrapped collector.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.productlist.viewmodel.usecase.ChangeGroupStateUseCase
import kotlinx.coroutines.flow.FlowCollector

class ContentGroupMapCollector(
    private val collector: FlowCollector<ChangeGroupStateUseCase.GroupStateAction.Expand>
) : FlowCollector<Pair<DetailProductListAction, DetailProductListViewState>> {
    override suspend fun emit(value: Pair<DetailProductListAction, DetailProductListViewState>) {
        // A content state other than Success becomes null here, so nothing is forwarded until the
        // products have loaded.
        val content = value.second.contentState as? DataResult.Success<DetailProductListProducts>
        (value.first as DetailProductListAction.OnExpandGroupClicked).productsGroup?.let {
            content?.let { content ->
                collector.emit(ChangeGroupStateUseCase.GroupStateAction.Expand(content, it))
            }
        }
    }
}
