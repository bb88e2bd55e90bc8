/*
 * Suspend function object that merges a confirm-click pair and a payment-selection pair into order
 * data, leaving all construction to the builder it is given.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.usecase.CreateFastOrderUseCase.CreateFastOrderData

// Builds the order data from the confirm intent's state and the selected payment intent.
internal class CombineIntentsLambda(
    private val createData: (FastOrderViewState, FastOrderAction.OnPaymentSelected) -> CreateFastOrderData,
) : suspend (Pair<FastOrderAction.OnConfirmClicked, FastOrderViewState>, Pair<FastOrderAction.OnPaymentSelected, FastOrderViewState>) -> CreateFastOrderData {
    override suspend fun invoke(confirmClick: Pair<FastOrderAction.OnConfirmClicked, FastOrderViewState>, paymentSelected: Pair<FastOrderAction.OnPaymentSelected, FastOrderViewState>): CreateFastOrderData {
        // component2 is the view state paired with the confirm click, so the order reflects that
        // state and the state paired with the payment selection is ignored.
        val state = confirmClick.component2()
        // component1 is the OnPaymentSelected action itself.
        val action = paymentSelected.component1()
        return createData(state, action)
    }
}
