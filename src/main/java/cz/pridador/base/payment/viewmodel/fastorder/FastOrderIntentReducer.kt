/*
 * Combines the view-loaded action with the current view state into order data, or gives null while
 * options are absent.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.usecase.CreateFastOrderUseCase.CreateFastOrderData

object FastOrderIntentReducer : (FastOrderViewState, FastOrderAction.OnViewLoaded) -> CreateFastOrderData? {
    override fun invoke(state: FastOrderViewState, viewIntent: FastOrderAction.OnViewLoaded): CreateFastOrderData? {
        // Without loaded options there is nothing to order yet
        val options = state.options ?: return null
        // A delivery or payment marked selected in the state wins; for example, with no selected
        // delivery, options.selectedDelivery is used instead.
        return CreateFastOrderData(
            viewIntent.productId,
            viewIntent.amount,
            state.deliveries.firstOrNull { it.selected } ?: options.selectedDelivery,
            state.address,
            state.payments.firstOrNull { it.selected } ?: options.selectedPayment,
            false,
            viewIntent.authRequestCode,
        )
    }
}
