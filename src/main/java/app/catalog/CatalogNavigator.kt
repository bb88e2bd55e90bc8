/*
 * Implements the detail-misc router by wrapping each incoming parameter object, or product id, in
 * the matching catalog command and returning it as a NavCommand. Each method just constructs the
 * command and returns it; when it runs is left to the caller.
 */
package app.catalog

import detailmisc.DetailMiscRouter
import cz.pridador.base.api.detail.misc.navigation.model.AlzaNeoParams
import cz.pridador.base.api.detail.misc.navigation.model.BetterDeviceComparationParams
import cz.pridador.base.api.detail.misc.navigation.model.DelayedPaymentParams
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.misc.navigation.command.AlzaNeoCommand
import cz.pridador.catalog.detail.misc.navigation.command.BetterDeviceComparationCommand
import cz.pridador.catalog.detail.misc.navigation.command.DelayedPaymentCommand
import cz.pridador.catalog.detail.misc.navigation.command.ProductCashbackCommand
import cz.pridador.catalog.detail.misc.navigation.command.ProductDetailCommand

class CatalogNavigator : DetailMiscRouter {

    override fun alzaNeo(params: AlzaNeoParams): NavCommand {
        return AlzaNeoCommand(params)
    }

    override fun betterDeviceComparation(params: BetterDeviceComparationParams): NavCommand {
        return BetterDeviceComparationCommand(params)
    }

    /**
     * The parameter is named productCashback rather than params, but it is wrapped the same way.
     */
    override fun cashback(productCashback: ProductCashbackParams): NavCommand {
        return ProductCashbackCommand(productCashback)
    }

    override fun delayedPayment(params: DelayedPaymentParams): NavCommand {
        return DelayedPaymentCommand(params)
    }

    /**
     * peltaVio has no params class of its own: the bare product id is wrapped in a
     * ProductDetailCommand.
     */
    override fun peltaVio(productId: Int): NavCommand {
        return ProductDetailCommand(productId)
    }
}
