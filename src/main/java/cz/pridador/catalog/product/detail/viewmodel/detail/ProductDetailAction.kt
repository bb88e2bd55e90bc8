/*
 * Declares ProductDetailAction, a sealed hierarchy of MviIntent values that serve as input to the
 * product detail view model. Intents without data are singleton objects, so a consumer tells them
 * apart only by type, and every send reuses the one instance. Intents with data are data classes,
 * so two instances with equal fields are equal and hash alike. Because the class is sealed, a
 * Kotlin when used as an expression over a ProductDetailAction must cover each subtype or have an
 * else branch, so adding a subtype here can force changes wherever such a when exists. The file
 * holds no state and imposes no order of sending.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import android.content.Context
import android.content.Intent
import app.navigation.ProductDetailDestination
import app.navigation.resolve.NavigationReference
import app.sticker.Sticker
import app.ui.HtmlLinks
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscount
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import cz.pridador.catalog.product.detail.model.general.data.BuyType
import cz.pridador.catalog.product.detail.model.general.data.ProductDelayedPaymentInfo
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailVideo
import cz.pridador.catalog.product.detail.model.general.data.ProductSeoCategoryNameWithAction
import cz.pridador.catalog.product.detail.model.general.data.Subscription
import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisement
import cz.pridador.catalog.product.detail.model.promo.data.ProductAlzaNeoInfo
import cz.pridador.catalog.product.detail.model.promo.data.ProductPromo
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariant
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParam
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup

/**
 * The class declares no members of its own, so everything a handler reads comes from the subtype
 * and its constructor fields.
 */
sealed class ProductDetailAction : MviIntent {
    /**
     * Idle carries nothing, and as an object it compares the same whether checked with == or with
     * is.
     */
    object Idle : ProductDetailAction()

    /**
     * position is an Int with no bounds checked here, so negative or oversized values construct
     * fine and any range check falls to the handler; OnImageChanged(2) equals another
     * OnImageChanged(2).
     */
    data class OnImageChanged(val position: Int) : ProductDetailAction()
    data class OnImageClicked(val imageUrl: ImageUrl) : ProductDetailAction()

    /**
     * Bundles the navigation arguments with three independent Boolean flags; productDetailContinue
     * is the only nullable field, so a handler must cope with null there while args is always
     * present.
     */
    data class OnViewInitialized(
        val args: ProductDetailParams,
        val productDetailContinue: ProductDetailDestination?,
        val canShowThreeDimensionalModel: Boolean,
        val showArModelTooltip: Boolean,
        val isThreeDimensionalModelEnabled: Boolean,
    ) : ProductDetailAction()
    /**
     * Carries a whole ProductDetailParams, the same type OnViewInitialized takes as args, rather
     * than a variant object.
     */
    data class OnVariantPicked(val args: ProductDetailParams) : ProductDetailAction()
    object Refresh : ProductDetailAction()
    object Dismiss : ProductDetailAction()

    data class OnUrlClicked(val data: HtmlLinks.LinkClickData) : ProductDetailAction()
    data class OnPromoClicked(val promo: ProductPromo) : ProductDetailAction()
    data class OnSeoCategoryClicked(val seoCategory: ProductSeoCategoryNameWithAction) : ProductDetailAction()
    data class OnAlzaNeoClicked(val alzaNeoInfo: ProductAlzaNeoInfo) : ProductDetailAction()
    data class OnDelayedPaymentClicked(val delayedPaymentInfo: ProductDelayedPaymentInfo) : ProductDetailAction()
    data class OnCashbackClicked(val productCashback: ProductCashbackParams) : ProductDetailAction()
    /**
     * These three wrap different navigation forms, NavCommand, AppAction and NavigationReference,
     * each in its own subtype so a handler picks the path by type alone.
     */
    data class OnNavCommandInvoked(val navCommand: NavCommand) : ProductDetailAction()
    data class OnAppActionInvoked(val appAction: AppAction) : ProductDetailAction()
    data class OnNavigationReferenceInvoked(val navReference: NavigationReference) : ProductDetailAction()
    data class OnSectionClicked(val section: ProductDetailSection) : ProductDetailAction()

    data class OnDiscountClicked(val discount: ProductQuantityDiscount) : ProductDetailAction()
    data class OnServiceClicked(val service: OrderItemService) : ProductDetailAction()
    data class OnServiceInfoClicked(val service: OrderItemService) : ProductDetailAction()
    data class OnVideoClicked(val video: ProductDetailVideo) : ProductDetailAction()
    data class OnSubscriptionClicked(val subscription: Subscription) : ProductDetailAction()
    /**
     * Accepts only the UrlSticker subtype of Sticker, so other sticker kinds cannot be sent
     * through this intent without a compile error.
     */
    data class OnStickerClicked(val sticker: Sticker.UrlSticker) : ProductDetailAction()
    data class OnAdvertisementClicked(val advertisement: ProductAdvertisement) : ProductDetailAction()
    /**
     * Call and email share the ProductDetailFeedback payload; only the subtype tells them apart.
     */
    data class OnFeedbackCallClicked(val feedback: ProductDetailFeedback) : ProductDetailAction()
    data class OnFeedbackEmailClicked(val feedback: ProductDetailFeedback) : ProductDetailAction()

    data class OnProductVariantClicked(val variant: ProductDetailVariant) : ProductDetailAction()
    /**
     * Carries both the group and the param, so the handler receives the param together with a
     * group in one value.
     */
    data class OnProductVariantParamClicked(val group: ProductDetailVariantParamGroup, val param: ProductDetailVariantParam):
        ProductDetailAction()
    /**
     * url is a plain String; nothing here checks its format or that it is non-empty.
     */
    data class OnShowArModelClicked(val url: String): ProductDetailAction()


    /**
     * position is nullable, unlike OnImageChanged's, so OnAudiobookPreviewProgressSaved(null) is a
     * valid value the handler must expect.
     */
    data class OnAudiobookPreviewProgressSaved(val position: Int?) : ProductDetailAction()

    /**
     * Four of these five product intents take a ProductWithAmount; OnBuyProductClicked alone takes
     * a plain Product.
     */
    data class OnProductClicked(val product: ProductWithAmount) : ProductDetailAction()
    data class OnBuyProductClicked(val product: Product) : ProductDetailAction()
    data class OnDecreaseProductClicked(val product: ProductWithAmount) : ProductDetailAction()
    data class OnIncreaseProductClicked(val product: ProductWithAmount) : ProductDetailAction()
    data class OnFavouriteProductClicked(val product: ProductWithAmount) : ProductDetailAction()

    /**
     * This set repeats the open, buy, decrease, increase and favourite pattern with
     * ProductDetailProductListItem as the payload.
     */
    data class OnProductAccessoryPromoClicked(val productListItem: ProductDetailProductListItem) : ProductDetailAction()
    data class OnBuyAccessoryPromoClicked(val productListItem: ProductDetailProductListItem) : ProductDetailAction()
    data class OnDecreaseAccessoryPromoClicked(val productListItem: ProductDetailProductListItem) : ProductDetailAction()
    data class OnIncreaseAccessoryPromoClicked(val productListItem: ProductDetailProductListItem) : ProductDetailAction()
    data class OnFavouriteListItemClicked(val productListItem: ProductDetailProductListItem) : ProductDetailAction()

    /**
     * The accessory set uses DetailProductListProduct, a different type from the set above, so the
     * same buy, decrease and increase actions get their own subtypes here.
     */
    data class OnProductAccessoryClicked(val productListProduct: DetailProductListProduct) : ProductDetailAction()
    data class OnBuyAccessoryClicked(val productListProduct: DetailProductListProduct) : ProductDetailAction()
    data class OnDecreaseAccessoryClicked(val productListProduct: DetailProductListProduct) : ProductDetailAction()
    data class OnIncreaseAccessoryClicked(val productListProduct: DetailProductListProduct) : ProductDetailAction()
    /**
     * Expand and collapse are separate subtypes with the same group payload instead of one toggle
     * with a flag, so the handler learns the direction from the type.
     */
    data class OnExpandAccessoriesGroupClicked(val productListGroup: DetailProductListProductsGroup) : ProductDetailAction()
    data class OnCollapseAccessoriesGroupClicked(val productListGroup: DetailProductListProductsGroup) : ProductDetailAction()

    /**
     * Another four intents on ProductDetailProductListItem; equal items produce equal intents of
     * the same subtype.
     */
    data class OnPeltaVioClicked(val productListItem: ProductDetailProductListItem) : ProductDetailAction()
    data class OnBuyHistoryMagazineClicked(val productListItem: ProductDetailProductListItem) : ProductDetailAction()
    data class OnDecreaseHistoryMagazineClicked(val productListItem: ProductDetailProductListItem) : ProductDetailAction()
    data class OnIncreaseHistoryMagazineClicked(val productListItem: ProductDetailProductListItem) : ProductDetailAction()

    /**
     * Both buy intents carry the same args and requestCode; only their type tells the plain buy
     * from the fast-order one, and requestCode has no range enforced here.
     */
    data class OnBuyClicked(val args: ProductDetailParams, val requestCode: Int) : ProductDetailAction()
    data class OnBuyFastOrderClicked(val args: ProductDetailParams, val requestCode: Int) : ProductDetailAction()

    /**
     * Holds the two fields of the buy intents above plus a BuyType, so one subtype can carry
     * either kind of buy.
     */
    data class OnMinimumAmountConfirmed(
        val args: ProductDetailParams,
        val buyType: BuyType,
        val requestCode: Int,
    ) : ProductDetailAction()

    /**
     * btnText and requestCode travel together; nothing here checks that btnText is non-empty.
     */
    data class OnAmountClicked(val btnText: String, val requestCode: Int) : ProductDetailAction()
    /**
     * amount is nullable, so OnAmountSelected(null) is a valid value and equals any other
     * OnAmountSelected(null).
     */
    data class OnAmountSelected(val amount: Int?) : ProductDetailAction()

    data class OnBreadcrumbClicked(val breadcrumb: Breadcrumb) : ProductDetailAction()

    /**
     * OnCompareClick and OnPriceGuaranteeClick both wrap an AppAction, as OnAppActionInvoked does;
     * their separate types let a handler treat the three apart.
     */
    data class OnCompareClick(val action: AppAction) : ProductDetailAction()

    data class OnPriceGuaranteeClick(val appAction: AppAction) : ProductDetailAction()

    /**
     * Both tooltip intents carry a raw String with no checks; they differ only by subtype.
     */
    data class OnComplaintTooltipClick(val tooltip: String) : ProductDetailAction()
    data class OnRecommendTooltipClick(val tooltip: String) : ProductDetailAction()


    /**
     * The payload-less objects from here on carry no data, so each is known only by its type and
     * any meaning is given wholly by the consumer.
     */
    object ProductIntentOne : ProductDetailAction()
    object DetailIntent : ProductDetailAction()
    object ClickEvent : ProductDetailAction()
    object MagazineIntent : ProductDetailAction()
    object ClickEventTwo : ProductDetailAction()

    object DetailEvent : ProductDetailAction()
    object PlainEvent : ProductDetailAction()
    object RefreshState : ProductDetailAction()
    object DetailSignal : ProductDetailAction()
    object PlainEventTwo : ProductDetailAction()
    object LoadDetailIntent : ProductDetailAction()
    object ContentLoadedEvent : ProductDetailAction()
    object VariantIntent : ProductDetailAction()
    object ProductIntent : ProductDetailAction()
    object ReloadState : ProductDetailAction()
    object VariantEvent : ProductDetailAction()
    object RefreshIntent : ProductDetailAction()
    object ReloadStateTwo : ProductDetailAction()
    object RenderRequest : ProductDetailAction()
    object ObjectEvent : ProductDetailAction()
    object ProductDetailEventTwo : ProductDetailAction()
    object UnitEventTwo : ProductDetailAction()
    object BetterDeviceBannerEvent : ProductDetailAction()

    /**
     * listId is a Long; nothing here checks that it is positive.
     */
    data class OnRemoveFromChristmasListClicked(val listId: Long) : ProductDetailAction()
    object DetailNotice : ProductDetailAction()
    /**
     * The single Boolean is the whole payload, so OnMagazineInfoDialogOkClicked(true) and
     * OnMagazineInfoDialogOkClicked(false) are unequal values of the same type.
     */
    data class OnMagazineInfoDialogOkClicked(val doNotAskAgain: Boolean) : ProductDetailAction()
    object UnitEvent : ProductDetailAction()

    // Intents of the fragment's buttons and delegates that carry no payload.
    object OnShareClick : ProductDetailAction()
    object OnWatchdogClick : ProductDetailAction()
    object OnWatchAvailabilityClick : ProductDetailAction()
    object OnFavouritesClick : ProductDetailAction()
    object OnAddToWishListClick : ProductDetailAction()
    object OnAddToGiftListClick : ProductDetailAction()
    object OnReviewsClick : ProductDetailAction()
    object OnReviewInfoReviewsClick : ProductDetailAction()
    object OnWriteReviewClick : ProductDetailAction()
    object OnDiscussionsClick : ProductDetailAction()
    object OnWritePostClick : ProductDetailAction()
    object OnDescriptionPerexToggleClick : ProductDetailAction()
    object OnDescriptionToggleBtnClick : ProductDetailAction()
    object OnParamsSimpleAllClick : ProductDetailAction()
    object OnGoToAlternativesClick : ProductDetailAction()
    object OnAvailabilityInfoClick : ProductDetailAction()
    object OnPriceInfoClick : ProductDetailAction()
    object OnPreviewEbookClick : ProductDetailAction()
    object OnPreviewAudiobookClick : ProductDetailAction()
    /**
     * Unlike OnAudiobookPreviewProgressSaved, this object has no position field.
     */
    object OnAudiobookPreviewLoaded : ProductDetailAction()
    /**
     * These quantity objects carry no product, unlike the list increase and decrease intents, so
     * whatever they change must be found by the handler.
     */
    object OnQuantityIncreaseClick : ProductDetailAction()
    object OnQuantityDecreaseClick : ProductDetailAction()
    object OnRemindClick : ProductDetailAction()
    object OnGoToLibraryClick : ProductDetailAction()
    /**
     * Carries no AppAction, unlike OnAppActionInvoked, so it cannot pass one to the handler.
     */
    object AppActionReceived : ProductDetailAction()
    /** Sent by the chat button; the view model opens the chat the search found. */
    object ChatAction : ProductDetailAction()
    /**
     * These two reuse the accessory payload types, DetailProductListProduct and
     * DetailProductListProductsGroup, from the accessory set above.
     */
    data class OnAccessoriesFavouriteClick(val productListProduct: DetailProductListProduct) : ProductDetailAction()
    data class OnAccessoriesGroupTitleClick(val productListGroup: DetailProductListProductsGroup) : ProductDetailAction()
    /** Results of the screens this one opened for a result, as the activity returned them. */
    data class OnParamsResult(val data: Intent, val context: Context) : ProductDetailAction()
    /**
     * data is nullable here but non-null in OnSizeResult and OnParamsResult, so only this intent
     * can arrive without an Intent; since Intent keeps Object's equals, two such intents are equal
     * only when they hold the same Intent instance.
     */
    data class OnAmountResult(val data: Intent?) : ProductDetailAction()
    data class OnSizeResult(val data: Intent) : ProductDetailAction()
}
