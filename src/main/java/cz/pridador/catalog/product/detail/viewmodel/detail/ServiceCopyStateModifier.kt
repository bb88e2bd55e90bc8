/*
 * Produces a state-transition function that sets the checked flag of matching services on the
 * loaded product and hides the progress dialog in both outcomes. When content is loaded, it copies
 * the product with updated services and wraps the result in a new success state. Otherwise only
 * the dialog flag changes.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData

class ServiceCopyStateModifier(
    private val service: OrderItemService,
    private val flag: Boolean,
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        val data =
            state.contentState.getData()
        val updatedData = if (data != null) {
            val updatedProduct = data.product
                .copy(
                    // Update the selection of the service with the same accessory id
                    services = data.product.services.map { orderItemService ->
                        if (orderItemService.accessoryId == service.accessoryId) {
                            // Every service that shares the accessory id is updated, not only the
                            // first. The list keeps its order and length.
                            orderItemService.copy(checked = flag)
                        } else {
                            orderItemService
                        }
                    }
                )
            data.copy(
                product = updatedProduct
            )
        } else {
            null
        }
        val newState = updatedData?.let {
            state.copy(
                contentState = DataResult.Success(it),
                progressDialogVisible = false
            )
        }
        // Reached when no data was loaded, so the existing content state is kept as it is.
        if (newState == null) {
            return state.copy(
                progressDialogVisible = false
            )
        }
        return newState
    }
}
