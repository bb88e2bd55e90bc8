/*
 * Turns the intents of the product detail screen into state modifiers for the MVI base class,
 * starting from a Loading content state; each intent arrives paired with the view state it was
 * sent in. View initialization and variant picks go to the load transformer, whose callbacks
 * produce the modifiers for the content, the chat result, navigation, toasts and the progress
 * flag. Many other intents become a single modifier that sets navCommand. Most handlers that need
 * the product read it from the paired state, through loadedProduct or getData, and drop the intent
 * while nothing is loaded. Buying, reminders, delayed payment, chat and settings go through use
 * cases whose callbacks reuse the same small set of modifiers. The progress dialog raised by
 * loadingStateModifier is lowered again by stopLoading, a toast or the buy success modifier.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsTracker
import app.cart.CartPurchaseService
import app.comparison.ComparisonRepository
import app.feedback.FeedbackNavigation
import app.google.DeviceProvider
import app.logging.api.EventLogger
import app.login.LoginNavigation
import app.navigation.library.LibraryNavigation
import app.navigation.resolve.NavigationActionResolver
import app.tormelor.TormeLorNavCommands
import app.verification.AgeVerificationNavigator
import chat.button.ChatButtonStore
import com.russhwolf.settings.Settings
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.detail.misc.navigation.model.AlzaNeoParams
import cz.pridador.base.api.detail.misc.navigation.model.BetterDeviceComparationParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.chat.common.viewmodel.usecase.NavigateToChatUseCase
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.reminder.util.ReminderAlarmScheduler
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import cz.pridador.catalog.detail.productlist.repository.DetailProductListRepository
import cz.pridador.catalog.detail.review.repository.DetailReviewApiRepository
import cz.pridador.catalog.product.detail.di.FeatureFlags
import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import cz.pridador.catalog.product.detail.model.general.data.BuyType
import cz.pridador.catalog.product.detail.model.general.data.ChangeAmount
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.Subscription
import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import cz.pridador.catalog.product.detail.model.promo.data.ProductPromo
import cz.pridador.catalog.product.detail.navigation.command.ProductDetailNavCommand
import cz.pridador.catalog.product.detail.repository.ProductDetailRepository
import cz.pridador.catalog.product.detail.repository.ProductDetailSettingsRepository
import cz.pridador.catalog.product.detail.util.ProductDetailReminderActions
import cz.pridador.catalog.product.detail.util.ProductDetailReminderCreator
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.buy.BuyUseCase
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load.ProductDetailLoadTransformer
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify.AmountPickerUseCase
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify.MediaPlayerStateUseCase
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify.RemindUseCase
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify.SaveSettingsUseCase
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect.OpenAdvertisementUseCase
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect.ProductDetailNavCommandContinueUseCase
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect.ShowDelayedPaymentUseCase
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect.ShowWatchdogFromDetailUseCase
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository
import delivery.GalsaLixNavigator
import detailmisc.DetailMiscRouter
import discussion.DiscussionNavigator
import gallery.navigation.GalleryNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import navigation.catalog.CatalogNavigation
import navigation.comparison.ComparisonNavigation
import navigation.dialog.DialogNavigation
import navigation.dynamicform.DynamicFormNavigation
import navigation.shoppinglist.ShoppingListNavigation
import order.OrderNavigation
import product.navigation.OrderConfirmationNavigation
import reviews.navigation.ReviewNavigationRouter
import router.CatalogHomepageNavigationRouter
import watchdog.WatchdogNavigationRouter
import web.WebNavigationRouter
import web.url.UrlConnector

/**
 * The product detail screen. ProductDetailModule builds it with every dependency by name; the
 * content itself is loaded by the load pipeline, and each intent of the fragment is turned into a
 * state change here (navigation, toasts, the progress dialog and local changes of the content).
 */
class ProductDetailViewModel(
    private val repository: ProductDetailRepository,
    private val cartItemsRepository: CartItemsRepository,
    buyCommonRepository: CartPurchaseService,
    internal val analyticsNavigationRouter: AnalyticsTracker,
    internal val dialogNavigationRouter: DialogNavigation,
    internal val webNavigationRouter: WebNavigationRouter,
    internal val detailMiscNavigationRouter: DetailMiscRouter,
    private val loginNavigationRouter: LoginNavigation,
    private val paymentNavigationRouter: OrderNavigation,
    listNavigationRouter: CatalogNavigation,
    private val reviewNavigationRouter: ReviewNavigationRouter,
    private val discussionNavigationRouter: DiscussionNavigator,
    private val watchdogNavigationRouter: WatchdogNavigationRouter,
    internal val shoppingListRouter: ShoppingListNavigation,
    private val comparisonRouter: ComparisonNavigation,
    internal val catalogHomepageRouter: CatalogHomepageNavigationRouter,
    internal val galleryRouter: GalleryNavigator,
    deviceProvider: DeviceProvider,
    webRepository: UrlConnector,
    internal val detailConfig: FeatureFlags,
    private val itemAddedConfirmRouter: OrderConfirmationNavigation,
    private val userRepository: UserWebRepository,
    chatRepository: ChatButtonStore,
    private val chatNavigationRouter: TormeLorNavCommands,
    setupWebNavigationRouter: AgeVerificationNavigator,
    private val productDetailReminderActions: ProductDetailReminderActions,
    private val productDetailReminderCreator: ProductDetailReminderCreator,
    private val actionNavigationRouter: NavigationActionResolver,
    galsaLixNavigationRouter: GalsaLixNavigator,
    internal val mediaNavigationRouter: LibraryNavigation,
    eventLogHelper: EventLogger,
    peltaVioRepository: PeltaVioRepository,
    productListRepository: DetailProductListRepository,
    shoppingListRepository: ShoppingListRepository,
    comparisonRepository: ComparisonRepository,
    private val dynamicFormRouter: DynamicFormNavigation,
    private val feedbackNavigationRouter: FeedbackNavigation,
    reviewRepository: DetailReviewApiRepository,
    private val reminderCreator: ReminderAlarmScheduler,
    settingsFactory: Settings.Factory,
    remoteConfig: RemoteConfig2,
    featureFlagRepository: app.debug2.FeatureFlags,
    serverConfigRepository: ServerRepository,
    private val productSettingsRepository: ProductDetailSettingsRepository,
) : MviViewModel<ProductDetailAction, ProductDetailViewState>(
    ProductDetailViewState(contentState = DataResult.Loading),
) {

    // Loads the product of each view initialization and turns every result into a state change.
    private val loadTransformer = ProductDetailLoadTransformer<StateModifier<ProductDetailViewState>>(
        ProductDetailNavCommandContinueUseCase(
            paymentNavigationRouter,
            reviewNavigationRouter,
            discussionNavigationRouter,
            detailMiscNavigationRouter,
            loginNavigationRouter,
            userRepository,
        ),
        repository,
        catalogHomepageRouter,
        listNavigationRouter,
        cartItemsRepository,
        peltaVioRepository,
        deviceProvider,
        detailConfig,
        chatRepository,
        shoppingListRepository,
        comparisonRepository,
        setupWebNavigationRouter,
        userRepository,
        eventLogHelper,
        analyticsNavigationRouter,
        reviewRepository,
        settingsFactory,
        remoteConfig,
        featureFlagRepository,
        onLoading = { stateModifier(ContentStateResetModifier) },
        onSuccess = { stateModifier(ContentStateModifier(it)) },
        onChatLoaded = { result -> stateModifier { copy(chatSearchResult = result) } },
        onNavCommandContinue = { navStateModifier(it) },
        onVariantLoaded = { stopLoading() },
        onVariantError = { toastStateModifier(it) },
        onError = { message -> stateModifier { copy(contentState = DataResult.Error(ErrorData(message)), progressDialogVisible = false) } },
    )

    // Each branch picks one intent type and maps it to zero or more modifiers. All branches are
    // merged, so modifiers from different branches arrive in no fixed order relative to each
    // other. Several branches use filter or mapNotNull, so an intent may produce nothing: an
    // already selected variant is ignored, and an image click with no loaded image list opens no
    // gallery. For an image click, indexOf returns -1 when the clicked image is not among the
    // product's urls, and coerceAtLeast(0) then opens the gallery at the first image.
    override fun Flow<Pair<ProductDetailAction, ProductDetailViewState>>.processedIntents():
        Flow<StateModifier<ProductDetailViewState>> = merge(
        // The content: loaded for the product the view is initialized with, then for each picked variant
        merge(
            UseCaseResultFlow(intents<ProductDetailAction.OnViewInitialized>()),
            ProcessedIntentsFlow(intents<ProductDetailAction.OnVariantPicked>()),
        ).processWith(loadTransformer),
        // Navigation straight from the intent
        intents<ProductDetailAction.OnNavCommandInvoked>()
            .map { navStateModifier(it.first.navCommand) },
        merge(
            intents<ProductDetailAction.OnAppActionInvoked>().map { it.first.appAction },
            intents<ProductDetailAction.OnPriceGuaranteeClick>().map { it.first.appAction },
            intents<ProductDetailAction.OnBreadcrumbClicked>().mapNotNull { it.first.breadcrumb.data },
        ).mapNotNull { actionNavigationRouter.resolveAction(it).ignoreError() }
            .map { navStateModifier(it) },
        intents<ProductDetailAction.OnCompareClick>()
            .map { navStateModifier(comparisonRouter.add(it.first.action)) },
        intents<ProductDetailAction.OnCashbackClicked>()
            .map { navStateModifier(detailMiscNavigationRouter.cashback(it.first.productCashback)) },
        intents<ProductDetailAction.OnAlzaNeoClicked>()
            .map { (intent, _) ->
                val info = intent.alzaNeoInfo
                // The params are built only from the intent's own info, in the order product id,
                // title, info items, image and terms url, so this navigation works even before the
                // content is loaded.
                navStateModifier(
                    detailMiscNavigationRouter.alzaNeo(
                        AlzaNeoParams(info.productId, info.screenTitle, info.screenInfoItems, info.imgUrl, info.termsUrl),
                    ),
                )
            },
        intents<ProductDetailAction.OnPromoClicked>()
            .map { it.first.promo }
            .let(navPromo),
        intents<ProductDetailAction.OnSubscriptionClicked>()
            .map { it.first.subscription }
            .let(subscriptionSelected),
        intents<ProductDetailAction.OnImageClicked>()
            .mapNotNull { (intent, state) ->
                state.contentState.getData()?.product?.imageUrls?.let { images ->
                    galleryRouter.gallery(images, listOf(intent.imageUrl.fullUrl), images.indexOf(intent.imageUrl).coerceAtLeast(0))
                }
            }
            .map { navStateModifier(it) },
        intents<ProductDetailAction.OnAdvertisementClicked>()
            .map { it.first.advertisement }
            .processWith(OpenAdvertisementUseCase(webNavigationRouter) { navStateModifier(it) }),
        intents<ProductDetailAction.OnAmountClicked>()
            .mapNotNull { (intent, state) ->
                state.contentState.getData()?.product?.let {
                    // The picker gets the product's minimum amount converted with toInt(), plus
                    // the button text and request code from the intent. While nothing is loaded,
                    // mapNotNull drops the click and no picker opens.
                    AmountPickerUseCase.Data(it.minimumAmount.toInt(), intent.btnText, intent.requestCode)
                }
            }
            .processWith(AmountPickerUseCase(dynamicFormRouter) { navStateModifier(it) }),
        intents<ProductDetailAction.OnSeoCategoryClicked>()
            .map { navStateModifier(it.first.seoCategory.onClickAction()) },
        intents<ProductDetailAction.OnProductVariantClicked>()
            .filter { !it.first.variant.isSelected }
            .map { navStateModifier(ProductDetailNavCommand(ProductDetailParams.WithId(it.first.variant.id))) },
        // A clicked related product opens its own detail.
        merge(
            intents<ProductDetailAction.OnProductClicked>().map { it.first.product.product.id },
            intents<ProductDetailAction.OnProductAccessoryPromoClicked>().map { it.first.productListItem.product.id },
            intents<ProductDetailAction.OnPeltaVioClicked>().map { it.first.productListItem.product.id },
            intents<ProductDetailAction.OnProductAccessoryClicked>().map { it.first.productListProduct.product.id },
        ).map { navStateModifier(ProductDetailNavCommand(ProductDetailParams.WithId(it))) },
        intents<ProductDetailAction.OnImageChanged>()
            .map { (intent, _) ->
                stateModifier {
                    // Keeps the gallery on the shown image when the content is rebuilt.
                    copy(
                        contentState = contentState.getData()
                            ?.let { DataResult.Success(it.copy(galleryInfo = it.galleryInfo.copy(selectedImageIndex = intent.position))) }
                            ?: contentState,
                    )
                }
            },
        intents<ProductDetailAction.OnGoToLibraryClick>()
            .map { navStateModifier(mediaNavigationRouter.library()) },
        DetailStateFlow2(intents<ProductDetailAction.OnPreviewEbookClick>().loadedProduct(), this@ProductDetailViewModel),
        // The audiobook sample: a tap, and the player's signal that the loading sample is ready, move the preview on
        // (paused -> loading -> playing -> paused); the fragment's MediaPlayerHelper follows.
        MediaPlayerDataFlow(
            merge(
                intents<ProductDetailAction.OnPreviewAudiobookClick>(),
                intents<ProductDetailAction.OnAudiobookPreviewLoaded>()
                    .filter { it.second.contentState.getData()?.productPreview?.mediaPlayerData?.state == MediaPlayerData.State.LOADING },
            ),
        ).processWith(MediaPlayerStateUseCase { stateModifier(stateModifier = SetMediaPreviewModifier(it)) }),

        // Navigation that needs the loaded product
        intents<ProductDetailAction.BetterDeviceBannerEvent>()
            .betterDeviceComparationParams()
            .let(navBetterDevice),
        merge(
            intents<ProductDetailAction.OnReviewsClick>(),
            intents<ProductDetailAction.OnReviewInfoReviewsClick>(),
        ).loadedProduct()
            .let(navReviews(reviewNavigationRouter)),
        intents<ProductDetailAction.OnWriteReviewClick>()
            .loadedProduct()
            .map { navStateModifier(reviewNavigationRouter.writeReview(it.product.id, it.product.name, it.product.imgUrl, null)) },
        intents<ProductDetailAction.OnDiscussionsClick>()
            .loadedProduct()
            .let(navDiscussion(discussionNavigationRouter)),
        intents<ProductDetailAction.OnWritePostClick>()
            .loadedProduct()
            .map { navStateModifier(discussionNavigationRouter.discussionWritePost(it.product.id.toString())) },
        intents<ProductDetailAction.OnFavouritesClick>()
            .loadedProduct()
            .map { navStateModifier(shoppingListRouter.addToList(it.product.id)) },
        // The Christmas row's add buttons: the product goes to the user's wish list (type 7) or gift list (type 8).
        intents<ProductDetailAction.OnAddToWishListClick>()
            .loadedProduct()
            .map { navStateModifier(shoppingListRouter.addToListByType(it.product.id, 7)) },
        ProcessedIntentsNavMapFlow(intents<ProductDetailAction.OnAddToGiftListClick>().loadedProduct().map { it.product.id }, this@ProductDetailViewModel)
            .map { navStateModifier(it) },
        intents<ProductDetailAction.OnShareClick>()
            .loadedProduct()
            .mapNotNull { it.shareUrl }
            .map { navStateModifier(ShareNavCommand(it)) },
        intents<ProductDetailAction.OnFeedbackEmailClicked>()
            .let(openFeedback(feedbackNavigationRouter)),
        merge(
            intents<ProductDetailAction.OnWatchdogClick>(),
            intents<ProductDetailAction.OnWatchAvailabilityClick>(),
        ).loadedProduct()
            .processWith(ShowWatchdogFromDetailUseCase(watchdogNavigationRouter))
            .map { navStateModifier(it) },
        intents<ProductDetailAction.OnRemindClick>()
            .loadedProduct()
            .processWith(
                RemindUseCase(productDetailReminderActions, productDetailReminderCreator, reminderCreator) {
                    // Each navigation command the reminder use case returns becomes a modifier
                    // that only sets navCommand. A remind click with no loaded product never
                    // reaches the use case, because loadedProduct drops it first.
                    navStateModifier(it)
                },
            ),
        intents<ProductDetailAction.OnDelayedPaymentClicked>()
            .mapNotNull { (intent, state) ->
                state.contentState.getData()?.product?.product?.id?.let { id ->
                    ShowDelayedPaymentUseCase.ShowDelayedPaymentData(
                        intent.delayedPaymentInfo,
                        ProductDetailParams.WithId(id),
                    )
                }
            }
            .processWith(
                ShowDelayedPaymentUseCase(
                    userRepository,
                    loginNavigationRouter,
                    detailMiscNavigationRouter,
                    onSuccess = { navStateModifier(it) },
                    onError = { toastStateModifier(it) },
                ),
            ),
        intents<ProductDetailAction.ChatAction>()
            .mapNotNull { it.second.chatSearchResult }
            .processWith(
                NavigateToChatUseCase(
                    chatNavigationRouter,
                    onSuccess = { navStateModifier(it) },
                    onError = { toastStateModifier(it) },
                ),
            ),

        // Buying
        buyProducts()
            .processWith(
                BuyUseCase(
                    cartItemsRepository,
                    analyticsNavigationRouter,
                    dialogNavigationRouter,
                    itemAddedConfirmRouter,
                    userRepository,
                    loginNavigationRouter,
                    paymentNavigationRouter,
                    onLoading = { loadingStateModifier() },
                    onSuccess = { navCommand, message ->
                        stateModifier {
                            // A null navCommand keeps the one already in the state, a null message
                            // keeps the current toast, and the progress dialog is always hidden.
                            // For example, success with a command and no message navigates with no
                            // toast, while success with a message and no command only shows the
                            // toast. On error, a message is shown as a toast, and a null message
                            // just hides the dialog through stopLoading.
                            copy(
                                navCommand = navCommand ?: this.navCommand,
                                progressDialogVisible = false,
                                toastMsg = message?.let { Event(it) } ?: toastMsg,
                            )
                        }
                    },
                    onError = { message -> message?.let { toastStateModifier(it) } ?: stopLoading() },
                ),
            ),
        intents<ProductDetailAction.OnMagazineInfoDialogOkClicked>()
            .map { it.first.doNotAskAgain }
            .processWith(
                SaveSettingsUseCase(
                    productSettingsRepository,
                    onLoading = { loadingStateModifier() },
                    onSuccess = { stopLoading() },
                    onError = { toastStateModifier(it.title) },
                ),
            ),

        // Local changes of the shown content
        merge(
            intents<ProductDetailAction.OnDescriptionToggleBtnClick>(),
            intents<ProductDetailAction.OnDescriptionPerexToggleClick>(),
        ).let(toggleDesc()),
        // A section tab, or the short parameter row (its parameters tab), becomes the active section.
        SectionMapFlow(
            merge(SectionFlow(SelectIntentFlow(this)), ProductParamsSectionFlow(intents<ProductDetailAction.OnParamsSimpleAllClick>())),
            this@ProductDetailViewModel,
        ),
        intents<ProductDetailAction.Refresh>()
            .let(reload),
    )

    // Intents sent while no product is loaded are dropped.
    private fun Flow<Pair<ProductDetailAction, ProductDetailViewState>>.loadedProduct(): Flow<ProductDetail> =
        mapNotNull { it.second.contentState.getData()?.product }

    // Changes navCommand alone. progressDialogVisible, the toast and the content are copied
    // unchanged, so navigating does not by itself hide a progress dialog that is showing.
    private fun navStateModifier(navCommand: NavCommand): StateModifier<ProductDetailViewState> =
        stateModifier { copy(navCommand = navCommand) }

    /**
     * A buy click passes when the loaded product is known not to be a magazine, or when the
     * magazine info needn't be shown. With no loaded data only the flag decides. Both buy paths
     * then carry the amount of the quantity discounts, and with isOnlyFastOrder set every
     * purchase uses fast order.
     */
    private fun Flow<Pair<ProductDetailAction, ProductDetailViewState>>.buyProducts(): Flow<BuyProduct> = merge(
        intents<ProductDetailAction.OnBuyClicked>()
            .filter {
                // Only the plain buy click is checked here; fast order clicks and a confirmed
                // minimum amount skip the magazine check. A click that fails the check is dropped
                // from this flow, so no purchase starts. Each passing click becomes a triple of
                // its paired state, the pair of args and request code, and the buy type;
                // isOnlyFastOrder turns a plain buy into FAST_ORDER.
                it.second.contentState.getData()?.product?.productType?.isMagazine() == false ||
                    !it.second.shouldShowBuyMagazineInfo
            }
            .map { (action, state) ->
                Triple(state, action.args to action.requestCode, if (detailConfig.isOnlyFastOrder) BuyType.FAST_ORDER else BuyType.BUY)
            },
        intents<ProductDetailAction.OnBuyFastOrderClicked>()
            .map { (action, state) -> Triple(state, action.args to action.requestCode, BuyType.FAST_ORDER) },
        intents<ProductDetailAction.OnMinimumAmountConfirmed>()
            .map { (action, state) -> Triple(state, action.args to action.requestCode, action.buyType) },
    ).mapNotNull { (viewState, request, buyType) ->
        val data = viewState.contentState.getData() ?: return@mapNotNull null
        // Any intent that reaches this line has loaded data. When its paired state held none, the
        // line above returned null and mapNotNull dropped the intent, so a buy tap during loading
        // does nothing.
        val detail = data.product
        // With an empty subscriptions list, or with none of them marked active, firstOrNull gives
        // null and the loaded detail is bought as it is.
        val subscriptions = data.subscriptions
        // The product bought is the first active subscription variant; only its id is replaced,
        // the rest of the detail stays as loaded.
        val changedProduct = subscriptions.firstOrNull { it.isActive }?.let {
            // Example: subscriptions with ids 10 (inactive) and 11 (active) give a copy whose
            // inner product id is 11, while the name, prices and every other field stay those of
            // the loaded product.
            detail.copy(product = detail.product.copy(id = it.subscription.id))
        } ?: detail
        // The amount comes from the quantity discounts, which changeAmount replaces when another
        // amount is chosen, so the purchase uses the amount last put into the page. The args and
        // the request code are taken out of the pair in that order.
        BuyProduct(changedProduct, data.productQuantityDiscounts.amount, request.first, buyType, request.second)
    }

    /** Turns each comparison request into a state change that opens the better device comparison. */
    private val navBetterDevice: (Flow<BetterDeviceComparationParams>) -> Flow<StateModifier<ProductDetailViewState>> =
        { paramsFlow ->
            paramsFlow.map { params ->
                navStateModifier(detailMiscNavigationRouter.betterDeviceComparation(params))
            }
        }

    // Only the loaded product's id, name and image url go into the params. Nothing from the banner
    // intent itself is read, so every banner event for the same product carries the same values.
    private fun Flow<Pair<ProductDetailAction, ProductDetailViewState>>.betterDeviceComparationParams():
        Flow<BetterDeviceComparationParams> =
        mapNotNull {
            // Emits nothing while the content has no data, so comparison params exist only for a
            // loaded product.
            it.second.contentState.getData()?.product?.product?.let { product ->
                BetterDeviceComparationParams(product.id, product.name, product.imgUrl)
            }
        }

    // Every emission opens the feedback form for the currently loaded product, if any.
    private fun openFeedback(
        feedbackNavigation: FeedbackNavigation,
    ): (Flow<*>) -> Flow<StateModifier<ProductDetailViewState>> = { flow ->
        flow.map {
            // The emitted value is ignored. The product id comes from the state this modifier is
            // given, so while no product data is loaded, the feedback is opened with a null id.
            stateModifier {
                // The branches built on loadedProduct read the state paired with the intent, but
                // this reads the state the modifier is applied to. The second argument of feedback
                // is always passed as null here.
                copy(navCommand = feedbackNavigation.feedback(contentState.getData()?.product?.product?.id, null))
            }
        }
    }

    // Used as the onLoading callback of the buy and settings use cases and for every Refresh
    // intent. The content, the toast and navCommand are left as they are.
    private fun loadingStateModifier(): StateModifier<ProductDetailViewState> =
        // Only raises loading; a message or the end of the job clears it.
        stateModifier { copy(progressDialogVisible = true) }

    // Lowers the dialog without a toast. It is used when a variant finishes loading, when settings
    // are saved and when a buy fails without a message.
    private fun stopLoading(): StateModifier<ProductDetailViewState> =
        stateModifier { copy(progressDialogVisible = false) }

    // Shows the given message as a toast and hides the progress dialog, so no spinner is left running.
    private fun toastStateModifier(resource: StringResource): StateModifier<ProductDetailViewState> =
        stateModifier { copy(toastMsg = Event(resource), progressDialogVisible = false) }

    /** Puts the prices and discounts of the chosen amount into the loaded page; keeps the state while nothing is loaded. */
    fun changeAmount(amount: ChangeAmount): StateModifier<ProductDetailViewState> =
        stateModifier {
            // With loaded data the whole page is rebuilt as a new Success. Loading or Error
            // content makes getData return null, and the elvis below hands the state back
            // unchanged. Example: an amount with a null cPrice sets cPriceVisible to false and
            // clears cprice in the buy section too, while the price text still changes in both
            // places. The new discounts replace productQuantityDiscounts, whose amount buyProducts
            // later sends with the purchase.
            contentState.getData()?.let { page ->
                // The price text and cPrice go into both the availability block and the buy
                // section so the two stay in step. A null cPrice hides it.
                copy(
                    contentState = DataResult.Success(
                        page.copy(
                            productAvailabilityAndPrices = page.productAvailabilityAndPrices.copy(
                                price = amount.priceText,
                                cPrice = amount.cPrice,
                                cPriceVisible = amount.cPrice != null,
                                priceWithoutVatVisible = amount.priceWithoutVatVisible,
                            ),
                            productBuySection = page.productBuySection.copy(
                                buyBtnText = amount.buyBtnText,
                                cprice = amount.cPrice,
                                price = amount.priceText,
                            ),
                            productQuantityDiscounts = amount.discounts,
                        ),
                    ),
                )
            } ?: this
        }

    /** Opens the discussion posts of every given product detail; its id is passed as a string. */
    private fun navDiscussion(discussionNavigator: DiscussionNavigator) = { productDetails: Flow<ProductDetail> ->
        productDetails.map { detail ->
            navStateModifier(discussionNavigator.discussionPosts(detail.product.id.toString()))
        }
    }

    // Every emitted detail opens the review list built from that product's id, name and image.
    private fun navReviews(
        router: ReviewNavigationRouter,
    ): (Flow<ProductDetail>) -> Flow<StateModifier<ProductDetailViewState>> = { details ->
        details.map { detail ->
            navStateModifier(router.reviewList(detail.product.id, detail.product.name, detail.product.imgUrl))
        }
    }

    // The emitted value is ignored. Each Refresh only raises the progress dialog through
    // loadingStateModifier and changes nothing else in the state.
    private val reload: (Flow<*>) -> Flow<StateModifier<ProductDetailViewState>> = { flow ->
        flow.map { loadingStateModifier() }
    }

    // Picking a subscription changes the active flags and puts its price into both the
    // availability block and the buy section. Nothing else in the page changes, and a later buy
    // uses the active subscription's id through buyProducts.
    private val subscriptionSelected: (Flow<Subscription>) -> Flow<StateModifier<ProductDetailViewState>> = { flow ->
        flow.map { subscription ->
            stateModifier {
                // While the content is Loading or Error, the modifier returns the state untouched,
                // so a subscription click made before loading is lost rather than kept.
                val data = contentState.getData() ?: return@stateModifier this
                // Every subscription with the selected id is marked active and all others are
                // cleared, so exactly one stays active when ids are unique.
                val subscriptions = data.subscriptions
                    .map { it.copy(isActive = it.subscription.id == subscription.id) }
                // Example: subscriptions with ids 1, 2 and 3 and a click on 2 give active flags
                // false, true and false, and subscription 2's price is shown in both price fields.
                copy(
                    contentState = DataResult.Success(
                        data.copy(
                            productAvailabilityAndPrices = data.productAvailabilityAndPrices.copy(price = subscription.price),
                            subscriptions = subscriptions,
                            productBuySection = data.productBuySection.copy(price = subscription.price),
                        ),
                    ),
                )
            }
        }
    }

    // The promo's id opens another product detail. The paired state is not read, so a promo opens
    // whatever the content state is.
    private val navPromo: (Flow<ProductPromo>) -> Flow<StateModifier<ProductDetailViewState>> = { flow ->
        flow.map { promo -> navStateModifier(ProductDetailNavCommand(ProductDetailParams.WithId(promo.id))) }
    }

    /**
     * Flips the description expansion of the loaded content, leaving other content states untouched.
     */
    private fun toggleDesc(): (Flow<*>) -> Flow<StateModifier<ProductDetailViewState>> = { intents ->
        intents.map {
            // The emitted intent is ignored, so the description toggle button and the perex toggle
            // flip the same flag: false becomes true, and the next click of either sets it back to
            // false.
            stateModifier {
                // Only Success content is changed; Loading and Error pass through as the same
                // value.
                copy(
                    contentState = contentState.getData()
                        ?.let { DataResult.Success(it.copy(descriptionOpen = !it.descriptionOpen)) }
                        ?: contentState,
                )
            }
        }
    }

    /** Opens the system share sheet with the product's share link. */
    private class ShareNavCommand(private val shareUrl: String) : NavCommand() {
        /**
         * Starts the share activity from the given activity. The url is never null here, because
         * the share branch drops products without a shareUrl before this command is built.
         */
        override fun consumeExecute(target: FragmentActivity) {
            // ACTION_SEND with the text/plain type carries the link as EXTRA_TEXT, which is the
            // standard Android form for sharing plain text.
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareUrl)
            // Wrapping the intent in a chooser with a null title makes the system show its app
            // picker each time, rather than going straight to a default app.
            target.startActivity(Intent.createChooser(intent, null))
        }
    }
}
