/*
 * Declares the commands that open the product detail's extra panels. Each method returns a
 * NavCommand built from its argument, and the caller decides when to run it.
 */
package detailmisc

import cz.pridador.base.api.detail.misc.navigation.model.AlzaNeoParams
import cz.pridador.base.api.detail.misc.navigation.model.BetterDeviceComparationParams
import cz.pridador.base.api.detail.misc.navigation.model.DelayedPaymentParams
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Commands that open the product detail's panels (app.catalog.CatalogNavigator implements it).
 */
interface DetailMiscRouter {

    fun alzaNeo(params: AlzaNeoParams): NavCommand

    fun betterDeviceComparation(params: BetterDeviceComparationParams): NavCommand

    fun cashback(productCashback: ProductCashbackParams): NavCommand

    fun delayedPayment(params: DelayedPaymentParams): NavCommand

    /**
     * This method takes only a product id, not a params object like the other methods.
     */
    fun peltaVio(productId: Int): NavCommand
}
