/*
 * Maps each product detail to a command that opens the watchdog screen. A custom Flow wraps the
 * upstream, and its collector converts every received detail and emits the command straight to the
 * downstream collector. The mapping is one to one and runs in the collecting coroutine without
 * buffering.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogProduct
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import watchdog.WatchdogNavigationRouter

internal class ShowWatchdogFromDetailUseCase(
    private val watchdogNavigationRouter: WatchdogNavigationRouter
) : UseCase<ProductDetail, NavCommand> {

    /**
     * Returns a cold flow, so nothing happens until it is collected.
     */
    override fun Flow<ProductDetail>.process(): Flow<NavCommand> =
        WatchdogFlow(this)

    private inner class WatchdogFlow(
        private val upstream: Flow<ProductDetail>
    ) : Flow<NavCommand> {

        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            // Each collection gets a new collector bound to its own downstream.
            upstream.collect(WatchdogFlowCollector(collector))
        }

        private inner class WatchdogFlowCollector(
            private val downstream: FlowCollector<NavCommand>
        ) : FlowCollector<ProductDetail> {

            /**
             * For example, a blank price gives email-only even when the availability status alone
             * would allow the full type.
             */
            override suspend fun emit(value: ProductDetail) {
                // Emailový watchdog se zobrazuje, když to vyžaduje stav dostupnosti nebo produkt nemá cenu
                val type = if (
                    value.availabilityStatus.isEmailOnlyWatchdogType || value.product.price.isNullOrBlank()
                ) WatchdogParams.Type.WATCH_DOG_TYPE_EMAIL_ONLY else WatchdogParams.Type.WATCH_DOG_TYPE_FULL

                // The last argument is true when canBuy is false or the product is a pre-order.
                // For example, canBuy true with isPreOrder false gives false.
                WatchdogParams(
                    WatchdogProduct(
                        value.product.id,
                        value.product.name,
                        value.product.imgUrl,
                        value.priceAmountIncludingVat,
                    ),
                    type,
                    !value.canBuy || value.availabilityStatus.isPreOrder
                ).let { watchdogNavigationRouter.watchdog(it) }
                    .also { downstream.emit(it) }
            }
        }
    }
}
