/*
 * Handles expand-accessories clicks by pairing the clicked product group with the accessories data
 * already in the view state, then emitting a ChangeGroupStateUseCase Expand action to the wrapped
 * collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.productlist.viewmodel.usecase.ChangeGroupStateUseCase
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.FlowCollector

class AccessoriesListCollector(
    private val collector: FlowCollector<ChangeGroupStateUseCase.GroupStateAction.Expand>,
) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    // Emits only when the accessories section has loaded successfully.
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // The source must deliver only OnExpandAccessoriesGroupClicked actions, because this hard
        // cast throws for any other action.
        val action = value.first as ProductDetailAction.OnExpandAccessoriesGroupClicked
        val accessoriesSection =
            value.second.contentState.getData()?.productSections?.firstOrNull {
                it is ProductDetailSection.AccessoriesSection
            } as? ProductDetailSection.AccessoriesSection
        accessoriesSection?.accessoriesState?.let {
            val successState = (it as? DataResult.Success<DetailProductListProducts>) ?: return
            ChangeGroupStateUseCase.GroupStateAction.Expand(
                successState,
                action.productListGroup,
            )
        }?.let { collector.emit(it) }
    }
}
