/*
 * Builds fast-order creation data by passing the dismissed pair's state and the view-loaded pair's
 * action to the supplied transform, then marks the result authorized.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.usecase.CreateFastOrderUseCase

internal class ProcessedIntentsCopyLambda(
    private val transform: (FastOrderViewState, FastOrderAction.OnViewLoaded) -> CreateFastOrderUseCase.CreateFastOrderData?,
) : suspend (
        Pair<FastOrderAction.OnDismissed, FastOrderViewState>,
        Pair<FastOrderAction.OnViewLoaded, FastOrderViewState>,
    ) -> CreateFastOrderUseCase.CreateFastOrderData? {
    override suspend fun invoke(
        dismissed: Pair<FastOrderAction.OnDismissed, FastOrderViewState>,
        viewLoaded: Pair<FastOrderAction.OnViewLoaded, FastOrderViewState>,
    ): CreateFastOrderUseCase.CreateFastOrderData? {
        val state = dismissed.second
        val action = viewLoaded.first
        val result = transform(state, action)
        // If transform returns null, null is returned; otherwise the result is a copy with
        // authorized set to true.
        return result?.copy(authorized = true)
    }
}
