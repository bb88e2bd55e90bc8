/*
 * A reducer that stores the given cashback parameters in the view state and leaves every other
 * field as it was.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams

internal class CashbackParamsStateModifier(
    private val params: ProductCashbackParams,
) : (CashbackViewState) -> CashbackViewState {
    override fun invoke(state: CashbackViewState) =
        state.copy(
            cashbackParams = params,
        )
}
