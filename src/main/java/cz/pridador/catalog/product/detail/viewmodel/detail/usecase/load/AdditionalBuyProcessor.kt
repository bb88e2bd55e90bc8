/*
 * Turns each Data item into a ProductAdditionalBuy describing extra purchase options (cashback,
 * AlzaNeo info, delayed payment and buyback), or into null when none of them apply. A hand-written
 * Flow collects the upstream and emits exactly one value per item, in order. The
 * additionalBuyVisible flag hides cashback, AlzaNeo and delayed payment but leaves buyback
 * untouched, and cashback also depends on a feature flag.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.api.catalog.product.api.model.data.Cashback
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.di.FeatureFlags
import cz.pridador.catalog.product.detail.model.general.data.ProductAdditionalBuy
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.promo.data.ProductCashbackInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only isCashbackInfoEnabled is read from detailConfig, and it gates the cashback section alone.
 */
class AdditionalBuyProcessor(
    val detailConfig: FeatureFlags,
) : UseCase<AdditionalBuyProcessor.Data, ProductAdditionalBuy?> {

    /**
     * Pairs the product with the flag that decides whether the visibility-gated sections may be
     * shown.
     */
    data class Data(
        val productDetail: ProductDetail,
        val additionalBuyVisible: Boolean,
    )

    override fun Flow<Data>.process(): Flow<ProductAdditionalBuy?> {
        val flow = this
        /**
         * Each collect call collects the upstream again, and values are emitted in the collector's
         * own coroutine with no buffering.
         */
        return object : Flow<ProductAdditionalBuy?> {
            override suspend fun collect(collector: FlowCollector<ProductAdditionalBuy?>) {
                flow.collect { data ->
                    val productDetail = data.productDetail
                    val cashbackPrice = productDetail.cashbackPrice
                    val cashbackLabel = productDetail.cashbackPriceLabel
                    val cashbackType = productDetail.cashbackType
                    val cashbackParams = productDetail.cashbackParams

                    // Cashback is built only when all four product fields are non-null; if any one
                    // is missing, the result is null. The type is converted with toInt() before it
                    // is passed to Cashback.
                    val cashback = if (cashbackPrice != null &&
                        cashbackLabel != null &&
                        cashbackType != null &&
                        cashbackParams != null
                    ) {
                        ProductCashbackInfo(
                            cashback = Cashback(
                                cashbackType.toInt(),
                                cashbackPrice,
                                cashbackLabel,
                            ),
                            params = cashbackParams,
                        )
                    } else {
                        null
                    }

                    // Cashback needs both the feature flag and additionalBuyVisible; if either is
                    // false, it is dropped even when fully built.
                    val cashbackForCollector = if (detailConfig.isCashbackInfoEnabled && data.additionalBuyVisible) {
                        cashback
                    } else {
                        null
                    }

                    val alzaNeoInfo = productDetail.productAlzaNeoInfo
                    // AlzaNeo info depends only on additionalBuyVisible.
                    val alzaNeoForCollector = if (data.additionalBuyVisible) {
                        alzaNeoInfo
                    } else {
                        null
                    }

                    val delayedPaymentInfo = productDetail.productDelayedPaymentInfo
                    // Delayed payment needs both the product's own delayedPaymentVisible and
                    // additionalBuyVisible.
                    val delayedPaymentForCollector = if (productDetail.delayedPaymentVisible && data.additionalBuyVisible) {
                        delayedPaymentInfo
                    } else {
                        null
                    }

                    // Buyback is not gated. With additionalBuyVisible false and a non-null
                    // buyback, the emitted value holds three nulls and the buyback instead of
                    // being null.
                    val buyback = productDetail.buyback

                    val finalValue = ProductAdditionalBuy(
                        cashbackInfo = cashbackForCollector,
                        alzaNeoInfo = alzaNeoForCollector,
                        delayedPaymentInfo = delayedPaymentForCollector,
                        buybackAction = buyback,
                    )

                    // Emit null when there is nothing to show
                    val productAlzaNeo: ProductAdditionalBuy? =
                        if (finalValue.cashbackInfo != null ||
                            finalValue.alzaNeoInfo != null ||
                            finalValue.delayedPaymentInfo != null ||
                            finalValue.buybackAction != null
                        ) {
                            finalValue
                        } else {
                            null
                        }

                    // One emission happens per input, so repeated inputs with nothing to show emit
                    // null each time.
                    collector.emit(productAlzaNeo)
                }
            }
        }
    }
}
