/*
 * Turns collapse-group clicks into Collapse actions that carry the loaded product content and the
 * clicked group. It follows the same checks as the expand path but wraps the upstream as a Flow
 * rather than acting as a collector.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.productlist.viewmodel.usecase.ChangeGroupStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductsGroupMapFlow(
    private val flow: Flow<Pair<DetailProductListAction, DetailProductListViewState>>
) : Flow<ChangeGroupStateUseCase.GroupStateAction.Collapse> {
    override suspend fun collect(
        collector: FlowCollector<ChangeGroupStateUseCase.GroupStateAction.Collapse>
    ) {
        // Each action must be OnCollapseGroupClicked or the cast below throws; a null
        // productsGroup emits nothing.
        flow.collect {
            // Non-Success content becomes null, so clicks made before the products load emit
            // nothing.
            val content = it.second.contentState as? DataResult.Success<DetailProductListProducts>
            (it.first as DetailProductListAction.OnCollapseGroupClicked).productsGroup?.let { group ->
                content?.let { content ->
                    collector.emit(
                        ChangeGroupStateUseCase.GroupStateAction.Collapse(content, group)
                    )
                }
            }
        }
    }
}
