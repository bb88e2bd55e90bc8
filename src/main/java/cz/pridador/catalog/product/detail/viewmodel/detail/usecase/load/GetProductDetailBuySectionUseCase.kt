/*
 * Maps each incoming ProductDetail to a ProductBuySection that decides which parts of the
 * product-detail buy panel are shown. It works from availability flags, ownership, feature flags,
 * sale start and end times and, for streamable products, the current user's country. The mapping
 * first sets the buy options, then clears them all when any blocking condition holds, then derives
 * the panel-level visibility from what remains, so these steps must stay in that order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.time.isFutureTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.product.detail.di.FeatureFlags
import cz.pridador.catalog.product.detail.model.general.data.ProductBuySection
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import country.CzechCountry
import country.SlovakiaCountry
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import resources.AppStringIds
import resources.ProductBuyStatusIds

/**
 * Needs the feature flags and a user repository whose current value is read synchronously on each
 * emission.
 */
internal class GetProductDetailBuySectionUseCase(
    private val detailConfig: FeatureFlags,
    private val userCommonRepository: UserRepository<*, *>
) : UseCase<ProductDetail, ProductBuySection> {

    /**
     * Transforms the [ProductDetail] into [ProductBuySection].
     */
    override fun Flow<ProductDetail>.process(): Flow<ProductBuySection> {
        return map { detail ->
            // derived state variables
            val status = detail.availabilityStatus
            // True when buying is blocked and either buying over a code is not allowed or the item
            // is out of stock, or whenever the product is a pre-order.
            val isNotReleased = status.cannotBuy && (!status.canBuyOverCode || !detail.isInStock) ||
                status.isPreOrder
            // The button colour depends only on detail.canBuy, so it is not changed by the
            // override below.
            val buyStatusId = if (detail.canBuy) {
                ProductBuyStatusIds.available
            } else {
                ProductBuyStatusIds.unavailable
            }

            //region init
            var showBuyFromStock = detail.canBuy && (!detail.userOwns || detail.productType.isMagazine())
            var showCanNotBuyError = isNotReleased
            val canBuy = detail.canBuy
            // Ownership counts only for non-magazines, and it drives the library button.
            val isOwned = detail.userOwns && !detail.productType.isMagazine()
            var allowFastOrder = detailConfig.isFastOrderEnabled && !isOwned && !detailConfig.isOnlyFastOrder && detail.canBuyFastOrder && !detailConfig.isOnlyFastOrder
            val isUserOnLimitedCountry = if (detail.canUserStream) {
                // Both authorization states carry shared data, so the country check works for
                // signed-in and anonymous users alike.
                val authShared = when (val authorization = userCommonRepository.user().value) {
                    is Authorization.Authorized -> authorization.data
                    is Authorization.Unauthorized -> authorization.data
                }
                (authShared as AuthShared).country.isOneOf(CzechCountry(), SlovakiaCountry())
            } else false
            // An end time of 0 is never treated as over, because of the explicit 0L check.
            val hasStarted = !detail.startTime.isFutureTime()
            val isOver = !detail.endTime.isFutureTime() &&
                detail.endTime != 0L
            val showCannotByMesage = status.isSaleOver ||
                status.cannotBuyIndependently || isOver ||
                !hasStarted || isUserOnLimitedCountry

            // This is computed before the override and never reset, so the remind button can
            // remain alone. For example, with a start time in the future and the sale not over,
            // the buy options are cleared, but the panel stays visible with only the remind
            // button.
            val showSaleAgainInfo = !status.isSaleOver && (!hasStarted || isUserOnLimitedCountry || isOver)

            // Hide all buy options when the product cannot be bought
            if (showCannotByMesage) {
                showBuyFromStock = false
                showCanNotBuyError = false
                allowFastOrder = false
            }
            // The panel is visible when at least one of its parts is visible.
            val showBuySectionContent = showBuyFromStock ||
                allowFastOrder ||
                showCanNotBuyError||
                showSaleAgainInfo||
                isOwned

            // buyBtnEnabled later uses the raw canBuy rather than this value, so it is not cleared
            // by the override.
            val showAnyBuyButton = showBuyFromStock || allowFastOrder

            //endregion

            // Create object to pass in flow
            ProductBuySection(
                panelVisible = showBuySectionContent,
                buyPanelVisible = showAnyBuyButton,
                buyBtnEnabled = canBuy,
                buyBtnVisible = showBuyFromStock,
                buyBtnTextColorResId = buyStatusId,
                buyBtnText = AndroidStringResource.fromInt(
                    if (status.isPreOrder) AppStringIds.buyErrorPreOrder
                    else if (!canBuy && !isNotReleased) AppStringIds.buyErrorCannotBuy
                    else AppStringIds.buyErrorDefault
                ),
                buyBtnFastOrderVisible = allowFastOrder,
                showAlternativesBtnVisible = status.isSaleOver,
                cprice = detail.product.cPrice,
                price = detail.product.price,
                watchAvailabilityBtnVisible = showCanNotBuyError,
                remindBtnVisible = showSaleAgainInfo,
                goToLibraryVisible = isOwned,
            )
        }
    }
}
