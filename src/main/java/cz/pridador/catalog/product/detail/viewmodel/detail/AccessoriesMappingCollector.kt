/*
 * Turns a (collapse-click action, view state) pair into a collapse request for the accessories
 * list. It takes the first accessories section from the content data and, if its products loaded,
 * passes them with the clicked group to the wrapped collector. Values not shaped as that pair
 * throw ClassCastException.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.productlist.viewmodel.usecase.ChangeGroupStateUseCase
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.FlowCollector

// Emits a collapse action only when the accessories section holds a successful state.
class AccessoriesMappingCollector<T>(
    private val collector: FlowCollector<ChangeGroupStateUseCase.GroupStateAction.Collapse>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pair = value as Pair<*, *>
        val action = pair.component1() as ProductDetailAction.OnCollapseAccessoriesGroupClicked
        val viewData = (pair.component2() as ProductDetailViewState).contentState.getData()
        val accessoriesSection = viewData?.productSections
            ?.firstOrNull { it is ProductDetailSection.AccessoriesSection } as? ProductDetailSection.AccessoriesSection
        // The safe cast gives null for any non-success state, as does a missing section or missing
        // content data, and then nothing is emitted.
        val data = accessoriesSection?.accessoriesState as? DataResult.Success<DetailProductListProducts>

        if (data != null) {
            collector.emit(
                ChangeGroupStateUseCase.GroupStateAction.Collapse(
                    data,
                    action.productListGroup
                )
            )
        }
    }
}
