/*
 * Defines a sealed hierarchy of MviIntent events for the PeltaVio screen, so a `when` over
 * PeltaVioIntent can cover every case without an else branch.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.detail.common.model.data.peltavio.Range

sealed class PeltaVioIntent : MviIntent {

    data class OnViewInitialized(val productId: Int) : PeltaVioIntent()

    /**
     * Singleton with no payload, so every use refers to the same instance.
     */
    object Empty : PeltaVioIntent()

    /**
     * Both this intent and OnMonthChanged carry a Range, so only the subclass type tells them
     * apart.
     */
    data class OnYearChanged(val range: Range) : PeltaVioIntent()

    data class OnMonthChanged(val range: Range) : PeltaVioIntent()

    /**
     * The five product intents share one ProductWithAmount payload and differ only by type; as
     * data classes, two with equal payloads compare equal.
     */
    data class OnProductClicked(
        val productWithAmount: ProductWithAmount
    ) : PeltaVioIntent()

    data class OnProductBuyClicked(
        val productWithAmount: ProductWithAmount
    ) : PeltaVioIntent()

    data class OnProductIncreaseClicked(
        val productWithAmount: ProductWithAmount
    ) : PeltaVioIntent()

    data class OnProductDecreaseClicked(
        val productWithAmount: ProductWithAmount
    ) : PeltaVioIntent()

    data class OnProductFavouriteClicked(
        val productWithAmount: ProductWithAmount
    ) : PeltaVioIntent()

}
