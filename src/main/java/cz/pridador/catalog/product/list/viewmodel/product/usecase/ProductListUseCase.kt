/*
 * Turns each incoming event into a fresh stream of list screen states by combining the product
 * list resource, the cart contents and the comparison list. transformLatest cancels the previous
 * combined stream whenever a new event arrives, so only the newest request feeds the output. Each
 * successful product list is enriched per product with its cart amount, countdown flows, coupon
 * data and a comparison button state, and non-empty breadcrumbs get a leading icon. Loading and
 * empty resources map to the loading state, while errors are thrown and turned into the error
 * state by catchAndPrint. The three callbacks are the only way results leave, so the caller
 * chooses the state type T.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import app.comparison.ComparisonRepository
import app.resource.values.IconRes
import app.resource.values.TextRes
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.CompareActionState
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.time.CountdownFlow
import cz.pridador.base.time.convertOldApiTimeToUtcTime
import cz.pridador.base.time.isFutureTime
import cz.pridador.base.time.resetEndTimeIfItIsStillEnoughTime
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.locale.SystemDateTimeProvider
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.product.list.di.ProductListConfig
import cz.pridador.catalog.product.list.model.product.data.DiscountCoupons
import cz.pridador.catalog.product.list.model.product.data.ProductList
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import com.russhwolf.settings.Settings
import cz.pridador.base.api.comparison.api.model.data.ComparisonProduct

/**
 * onLoading is called once while building the chain, as the fallback for
 * emitItemIfNotEmittedInTime, and again for every Loading or Empty resource.
 */
internal class ProductListUseCase<T>(
    private val repository: ProductListRepository,
    private val cartItemsRepository: CartItemsRepository,
    private val comparisonRepository: ComparisonRepository,
    private val listConfig: ProductListConfig,
    private val settingsFactory: Settings.Factory,
    private val onLoading: () -> T,
    private val onSuccess: (ProductList) -> T,
    private val onError: (StringResource) -> T
) : UseCase<Any, T> {

    /**
     * The input values themselves are never read; any emission just restarts the whole pipeline.
     */
    override fun Flow<Any>.process(): Flow<T> = transformLatest {
        emitAll(
            combine(
                repository.products(),
                cartItemsRepository.cartItems(),
                // Emits null first so the combination does not wait for the comparison list
                comparisonRepository.comparisonProducts.map<List<ComparisonProduct.Real>, List<ComparisonProduct.Real>?> { it }
                    .onStart { emit(null) }
            ) { state, cartContent, comparisonList ->
                    when (state) {
                        is ResourceState.Error -> {
                            // Throwing here ends the combined stream; catchAndPrint below turns
                            // the throwable into onError via messageWithFallback, and no further
                            // updates arrive until the next input event restarts the pipeline.
                            throw state.throwable
                        }
                        is ResourceState.Loading,
                        is ResourceState.Empty -> {
                            // Empty is not a separate state and shows the same loading state as
                            // Loading.
                            onLoading()
                        }
                        is ResourceState.Success -> {
                            // For each product, start and end times are converted and then shifted
                            // by 1000 ms only when the raw value is positive. For example, a
                            // startTime of 0 gets no extra second, while any positive startTime
                            // gets one second added after conversion.
                            onSuccess(
                                state.data.copy(
                                    products = state.data.products.map { product ->
                                        val offerCountdownStart = product.startTime
                                            .convertOldApiTimeToUtcTime(settingsFactory) +
                                            (if (product.startTime > 0) 1000 else 0)
                                        // The end time also passes through
                                        // resetEndTimeIfItIsStillEnoughTime before the one-second
                                        // shift.
                                        val offerCountdownEnd = product.endTime
                                            .convertOldApiTimeToUtcTime(settingsFactory)
                                            .resetEndTimeIfItIsStillEnoughTime() +
                                            (if (product.endTime > 0) 1000 else 0)
                                        // A missing cashback or validUntil yields 0L, so the
                                        // coupon countdown targets the epoch start.
                                        val couponCountdownEnd = product.cashback?.validUntil
                                            ?.let { SystemDateTimeProvider.millisFromEpoch(it) }
                                            ?: 0L

                                        // The cart amount comes from the first cart item whose
                                        // product id matches; a product not in the cart gets a
                                        // default AmountInCart().
                                        product.copy(
                                            amountInCart = cartContent.items
                                                .firstOrNull { it.product.id == product.product.id }
                                                ?.amountInCart ?: AmountInCart(),
                                            countdown = if (!offerCountdownStart.isFutureTime() &&
                                                !offerCountdownEnd.isFutureTime()) {
                                                // When neither the start nor the end lies in the
                                                // future, the product keeps the countdown it already
                                                // had.
                                                product.countdown
                                            } else {
                                                // A future start wins over the end. For example, if
                                                // the start has passed and the end is still ahead,
                                                // the countdown runs to the end; filterNotNull drops
                                                // null ticks.
                                                CountdownFlow(
                                                    if (offerCountdownStart.isFutureTime()) {
                                                        offerCountdownStart
                                                    } else {
                                                        offerCountdownEnd
                                                    }
                                                ).filterNotNull()
                                            },
                                            discountCoupons = product.cashback?.let { cashback ->
                                                DiscountCoupons(
                                                    discount = cashback.discount,
                                                    discountCode = cashback.dialogParams.discountCode,
                                                    couponInfoText = AndroidStringResource
                                                        .fromInt(TextRes.couponCodeLabel)
                                                        .plus(StringResource.fromString(
                                                            " ${cashback.dialogParams.discountCode}")),
                                                    discountPrice = cashback.discountPrice,
                                                    countdown = CountdownFlow(couponCountdownEnd).filterNotNull()
                                                )
                                            },
                                            compareState = when {
                                                // Hidden covers both a disabled comparison feature
                                                // and the null emitted by onStart before the
                                                // comparison repository has produced its first list.
                                                !listConfig.isComparisonEnabled ||
                                                comparisonList == null -> {
                                                    CompareActionState.List.Hidden
                                                }
                                                // Disabled is checked only after Hidden, so a
                                                // non-comparable product still shows as Hidden while
                                                // comparison is unavailable.
                                                !product.isComparable ||
                                                product.viewerProductInfo == null -> {
                                                    CompareActionState.List.Disabled
                                                }
                                                // A product counts as compared when any comparison
                                                // entry's href equals the product's self href.
                                                comparisonList.any {
                                                    it.commodityDetail.href == product.self?.href
                                                } -> {
                                                    CompareActionState.List.Active
                                                }
                                                else -> {
                                                    // Inactive means the product can be compared but is
                                                    // not yet in the comparison list.
                                                    CompareActionState.List.Inactive
                                                }
                                            }
                                        )
                                    },
                                    breadcrumbs = if (state.data.breadcrumbs.isNotEmpty()) {
                                        // The icon is prepended only for a non-empty list, so two
                                        // breadcrumbs become three, while an empty list stays
                                        // empty.
                                        listOf(Breadcrumb.Icon(IconRes.breadcrumbIcon, null)) +
                                        state.data.breadcrumbs
                                    } else {
                                        state.data.breadcrumbs
                                    }
                                )
                            )
                        }
                    }
                }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(onError(it.messageWithFallback())) }
        )
    }
}
