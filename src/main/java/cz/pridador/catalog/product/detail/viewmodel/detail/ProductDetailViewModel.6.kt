/*
 * Turns product-detail clicks into shared flows. A buy click becomes a BuyProduct, and a discount
 * click becomes quantity-change params, each built from the view state at the moment the action
 * arrives. Both flows drop the action when required data is missing. Separately, basket buy
 * results that carry a magazine queue item update the backorder info flag in state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import cz.pridador.catalog.product.detail.model.general.data.BuyType
import cz.pridador.catalog.product.viewmodel.usecase.ChangeProductQuantityDiscountUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class ProductDetailViewModel @AssistedInject constructor(
    private val useCase: ProductDetailUseCase,
    private val quantityUseCase: ChangeProductQuantityDiscountUseCase,
    addProductToBasketUseCase: AddProductToBasketUseCase,
    @Assisted backNavId: NavDestinationId?,
    handle: SavedStateHandle,
    private val tracker: Tracker,
    private val detailConfig: ProductDetailConfig,
) : MviComplexViewModel<ProductDetailViewState, State, ProductDetailAction, Mutation, Event>(
    initialState = ProductDetailViewState(),
    handle = handle
) {

    /**
     * Emits only when the content data has a product, a quantity-discount amount and a non-null
     * subscriptions list; an empty list still qualifies and buys the product unchanged.
     */
    val buyProductFlow = actionActor.routeAction<ProductDetailAction.OnBuyClicked>()
        .setupState(queryProvider = { state })
        .map { (action, viewState) ->
            val data = viewState.contentState.getData()

            data?.product?.let { detail ->
                val detailAmount = data.productQuantityDiscounts?.amount
                val subscriptions = data.subscriptions

                if (detailAmount != null && subscriptions != null) {

                    // The product bought is the first active subscription variant, or the product itself when none is active
                    val changedProduct = if (subscriptions.isNotEmpty()) {
                        // If subscriptions exist but none is active, the id falls back to the
                        // product's own id, so the copy keeps the original id.
                        detail.copy(product = detail.product.copy(id = subscriptions.firstOrNull { it.isActive }?.subscription?.id ?: detail.product.id))
                    } else {
                        detail
                    }

                    // The config forces a fast order whatever the action; otherwise it is a normal
                    // buy.
                    val buyType = if (detailConfig.isOnlyFastOrder) BuyType.FAST_ORDER else BuyType.BUY

                    BuyProduct(changedProduct, detailAmount, action.args, buyType, action.requestCode)
                } else {
                    null
                }
            }
        }
        .filterNotNull()
        .shareIn(this, SharingStarted.Lazily, 1)

    /**
     * Maps a clicked discount to a SetAmount change, so a tier with amount 10 requests quantity
     * 10, passing the product's minimum amount as Int, its pack amount and its currency.
     */
    val discountAmountNoActiveSubInputFlow = actionActor.routeAction<ProductDetailAction.OnDiscountClicked>()
        .setupState(queryProvider = { state })
        .map { (action, viewState) ->
            val discount = action.discount
            val detailDiscounts = viewState.contentState.getData()?.productQuantityDiscounts
            val product = viewState.contentState.getData()?.product

            // Without a discount on the action, discount data or a product, the result is null and
            // filterNotNull drops it.
            if (discount != null && detailDiscounts != null && product != null) {
                ChangeProductQuantityDiscountUseCase.ChangeQuantityDiscountParams(
                    productDiscount = detailDiscounts,
                    type = ChangeProductQuantityDiscountUseCase.ChangeType.SetAmount(amount = discount.amount),
                    minimumAmount = product.minimumAmount.toInt(),
                    amountInPack = product.amountInPack,
                    currency = product.currency
                )
            } else {
                null
            }
        }
        .filterNotNull()
        .shareIn(this, SharingStarted.Lazily, 1)

    init {
        // The flag becomes true for BACKORDER items and false for any other type, so each such
        // result overwrites the previous value.
        addProductToBasketUseCase.buyResultFlow
            .map { it.getMagazineQueueItem() }
            .filterNotNull()
            .map { Mutation.ChangeState { copy(shouldShowBuyMagazineInfo = it.type == MagazineItemType.BACKORDER) } }
            .onEach { mviHelper.accept(it) }
            .launchIn(viewModelScope)
    }

    // Shows the given message as a toast and hides the progress dialog
    fun toastStateModifier(resource: StringResource) = stateModifier {
        copy(toastMsg = Event(resource), progressDialogVisible = false)
    }
}
