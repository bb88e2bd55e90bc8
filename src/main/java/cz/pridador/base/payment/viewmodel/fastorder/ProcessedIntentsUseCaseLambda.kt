/*
 * Turns a load-started pair and a view-loaded pair into fast-order info data, taking every field
 * from the view-loaded action.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.usecase.FastOrderInfoUseCase

internal object ProcessedIntentsUseCaseLambda : suspend (
        Pair<FastOrderAction.OnLoadStarted, FastOrderViewState>,
        Pair<FastOrderAction.OnViewLoaded, FastOrderViewState>,
) -> FastOrderInfoUseCase.FastOrderInfoData {
    override suspend fun invoke(
        loadStarted: Pair<FastOrderAction.OnLoadStarted, FastOrderViewState>,
        viewLoaded: Pair<FastOrderAction.OnViewLoaded, FastOrderViewState>,
    ): FastOrderInfoUseCase.FastOrderInfoData {
        val (onViewLoaded, _) = viewLoaded
        // The fields are passed by position as product id, amount and warning message, so their
        // order must match the data class constructor.
        return FastOrderInfoUseCase.FastOrderInfoData(
            onViewLoaded.productId,
            onViewLoaded.amount,
            onViewLoaded.warningMessage,
        )
    }
}
