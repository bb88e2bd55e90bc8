/*
 * Turns a stream of load requests into results of type T, each built through one of the callbacks
 * passed to the constructor. `process` hands each `LoadInput` to `processFlatMapLatest` together
 * with this transformer, and a newer input cancels work still running for an older one. `loadData`
 * splits every loaded `ProductDetail` into many per-part flows and joins them into one
 * `ProductDetailLoadData` once each part has emitted. `scanPrevious` merges a freshly built
 * content state with the previous one, so the gallery position, the active section, the loaded
 * accessories and the checked services survive a reload. `LoadInput` holds either navigation
 * params or a variant selection, together with the 3D-model flags.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import app.analytics2.AnalyticsTracker
import chat.button.ChatButtonStore
import app.comparison.ComparisonRepository
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import cz.pridador.catalog.product.detail.di.FeatureFlags as DetailConfig
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParam
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup
import cz.pridador.catalog.product.detail.repository.ProductDetailRepository
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailContentState
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect.ProductDetailNavCommandContinueUseCase
import app.navigation.ProductDetailDestination
import app.google.DeviceProvider
import app.logging.api.EventLogger
import app.debug2.FeatureFlags
import com.russhwolf.settings.Settings
import router.CatalogHomepageNavigationRouter
import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscounts
import cz.pridador.base.time.model.CountdownInfo
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.detail.review.viewmodel.list.usecase.GetProductDetailReviewStatsUseCase
import cz.pridador.catalog.product.detail.model.general.data.ChristmasActionRow
import cz.pridador.catalog.product.detail.model.general.data.ProductAdditionalBuy
import cz.pridador.catalog.product.detail.model.general.data.ProductAvailabilityAndPrices
import cz.pridador.catalog.product.detail.model.general.data.ProductBuySection
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailActionRow
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailGalleryInfo
import cz.pridador.catalog.product.detail.model.general.data.ProductDiscussions
import cz.pridador.catalog.product.detail.model.general.data.ProductHeader
import cz.pridador.catalog.product.detail.model.general.data.ProductPreview
import cz.pridador.catalog.product.detail.model.general.data.ProductSeoCategoryNameWithAction
import cz.pridador.catalog.product.detail.model.general.data.SubscriptionInfo
import cz.pridador.catalog.product.detail.model.promo.data.BetterDeviceBanner
import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisements
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailAlternatives
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.viewmodel.usecase.QuantityDiscountUseCase
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import navigation.catalog.CatalogNavigation
import app.verification.AgeVerificationNavigator
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

/**
 * Each outcome becomes a T through a callback. `onSuccess` receives a reducer from the previous
 * content state, which may be null, to the new one, rather than a finished state. Several
 * dependencies and callbacks are internal rather than private, so other code in this module can
 * reach them.
 */
public class ProductDetailLoadTransformer<T>(
    internal val productDetailContinue: ProductDetailNavCommandContinueUseCase,
    internal val productDetailRepository: ProductDetailRepository,
    private val catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
    private val listNavigationRouter: CatalogNavigation,
    internal val cartItemsRepository: CartItemsRepository,
    private val peltaVioRepository: PeltaVioRepository,
    private val deviceProvider: DeviceProvider,
    private val detailConfig: DetailConfig,
    private val chatRepository: ChatButtonStore,
    private val shoppingListRepository: ShoppingListRepository,
    private val comparisonRepository: ComparisonRepository,
    private val setupWebNavigationRouter: AgeVerificationNavigator,
    private val userRepository: UserWebRepository,
    private val eventLogHelper: EventLogger,
    internal val analyticsNavigationRouter: AnalyticsTracker,
    private val detailReviewRepository: ReviewRepository,
    private val settingsFactory: Settings.Factory,
    private val remoteConfig: RemoteConfig2,
    private val featureFlagRepository: FeatureFlags,
    internal val onLoading: () -> T,
    internal val onSuccess: ((ProductDetailContentState?) -> ProductDetailContentState) -> T,
    private val onChatLoaded: (ChatSearchResult) -> T,
    internal val onNavCommandContinue: (NavCommand) -> T,
    private val onVariantLoaded: () -> T,
    private val onVariantError: (StringResource) -> T,
    internal val onError: (StringResource) -> T,
) : UseCase<ProductDetailLoadTransformer.LoadInput, T> {

    /**
     * Carries the gallery selection, active section, loaded accessories and checked services
     * of the previous state over to the newly loaded one.
     */
    internal fun scanPrevious(
        prev: ProductDetailContentState?,
        current: ProductDetailContentState,
        cartContentItems: List<AmountInCart>,
    ): ProductDetailContentState {
        // On the first load there is no previous state, so nothing is carried over and the new
        // state is returned as it is.
        if (prev == null) return current

        // The selected image index is kept only when the URL lists are equal. For example, a
        // previous list [a,b,c] with index 2 keeps index 2 if the new list is also [a,b,c]. If the
        // new list is [a,b], the new state's own gallery info is used, so no stale index can point
        // past the end.
        val imageInfo =
            if (prev.galleryInfo.imageUrls == current.galleryInfo.imageUrls) {
                current.galleryInfo.copy(
                    selectedImageIndex = prev.galleryInfo.selectedImageIndex
                )
            } else {
                current.galleryInfo
            }

        // The previous sections are considered only when the new state does not mark a later
        // section active. If the new state activates, say, index 3, `prevSections` is null and the
        // new sections are kept as built.
        val prevSections =
            prev.productSections
                .takeIf {
                    // `indexOfFirst` returns -1 when no section is active, and -1 <= 0 also passes
                    // this check.
                    current.productSections.indexOfFirst { section -> section.isActive } <= 0
                }

        // The result stays null when the previous sections are skipped or none of them was active;
        // the returned copy then falls back to `current.productSections`.
        val actualSections =
            prevSections?.let { sections ->
                val actualIndex = sections.indexOfFirst { it.isActive }
                // `getOrNull` absorbs the -1 from `indexOfFirst`, so a previous list with no
                // active section yields null instead of throwing.
                val activeSection = sections.getOrNull(actualIndex)

                activeSection?.let { previousSelectedSection ->
                    val sectionExisting = current.productSections.any {
                        // Sections are matched by their runtime class, not by equality, so a
                        // section whose content changed between loads still counts as the same
                        // one.
                        it::class == previousSelectedSection::class
                    }
                    // Every new section has its active flag reset. Sections of the previously
                    // active class become active and all others inactive; if that class is absent,
                    // only the first section becomes active.
                    current.productSections.mapIndexed { index, section ->
                        section.toggleActive(
                            when {
                                // For example, if the previously active section's class no longer
                                // exists in the new list, index 0 becomes active and every other
                                // index becomes inactive.
                                !sectionExisting && index == 0 -> true
                                // If the new list holds more than one section of the matching
                                // class, each of them becomes active.
                                sectionExisting -> section::class == previousSelectedSection::class
                                else -> false
                            }
                        )
                            .let { section ->
                                when (section) {
                                    is ProductDetailSection.AccessoriesSection -> {
                                        // Accessories already loaded in the previous state are
                                        // reused and rewrapped as `Success` with the current cart
                                        // items, so they are not lost on reload. If the previous
                                        // state had no accessories section or `getData()` yields
                                        // null, the new section keeps its own state. This only
                                        // runs when sections are carried over.
                                        section.copy(
                                            accessoriesState = prev
                                                .productSections
                                                .filterIsInstance<ProductDetailSection.AccessoriesSection>()
                                                .firstOrNull()
                                                ?.accessoriesState
                                                ?.getData()
                                                ?.let { data ->
                                                    DataResult.Success(
                                                        DetailProductListProducts(data, cartContentItems)
                                                    )
                                                }
                                                ?: section.accessoriesState,
                                        )
                                    }

                                    else -> section
                                }
                            }
                    }
                }
            }

        // A service stays checked when the new state checks it, or when a previous service with
        // the same `accessoryId` was checked with `orderItemId` 0. For example, previous id 7
        // checked with `orderItemId` 0 makes new id 7 checked. With `orderItemId` 5 it is not
        // carried over.
        return current.copy(
            product =
                current.product.copy(
                    services =
                        current.product.services.map { item ->
                            item.copy(
                                checked =
                                    item.checked ||
                                        prev.product.services.any { prevItem ->
                                            prevItem.accessoryId == item.accessoryId &&
                                                prevItem.checked &&
                                                prevItem.orderItemId == 0
                                        },
                            )
                        },
                ),
            galleryInfo = imageInfo,
            productSections = actualSections ?: current.productSections,
        )
    }

    /**
     * Builds every part of the screen from each loaded detail; a newer detail cancels the parts
     * still loading for the older one. A value goes out once every part has one.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun loadData(details: Flow<ProductDetail>): Flow<ProductDetailLoadData> = details.flatMapLatest { detail ->
        val product = flowOf(detail)
        // The discussions flow is built once and used twice: as input to the header and as its own
        // part in the list.
        val discussions = product.processWith(GetProductDetailDiscussionsUseCase(userRepository))
        // Review stats depend only on the product id. The flow feeds the sections use case and is
        // also passed on unchanged as a part.
        val reviewStats = flowOf(detail.product.id).processWith(GetProductDetailReviewStatsUseCase(detailReviewRepository))
        // The position of each flow in this list must match the index cast below it. Inserting or
        // moving one shifts every later index. Casts to generic lists are unchecked because of
        // erasure, so a mismatch there surfaces only later, when an element is used.
        listOf(
            product,
            discussions.map { GetProductDetailHeaderUseCase.Params(detail, it) }.processWith(GetProductDetailHeaderUseCase()),
            product.processWith(ProductGalleryInfoFromProductUseCase()),
            product.processWith(GetProductDetailSubscriptions()),
            product.processWith(GetProductDetailAvailabilityAndPrices()),
            product.processWith(GetProductDetailSeoCategories(catalogHomepageNavigationRouter, listNavigationRouter)),
            flowOf(AdditionalBuyProcessor.Data(detail, additionalBuyVisible = detail.canBuy)).processWith(AdditionalBuyProcessor(detailConfig)),
            product.processWith(GetProductDetailAlternativesUseCase(cartItemsRepository, productDetailRepository, isSaleOverAlternatives = true)),
            product.processWith(GetProductDetailBuySectionUseCase(detailConfig, userRepository)),
            product.processWith(GetProductDetailAdvertisementUseCase(deviceProvider)),
            product.processWith(GetProductDetailGiftAdvisorUseCase()),
            discussions,
            product.processWith(CartAwareProcessor(cartItemsRepository)),
            product.processWith(GetProductDetailPreviewUseCase()),
            product.processWith(
                LoadProductDetailPeltaVioUseCase(cartItemsRepository, peltaVioRepository, onSuccess = { it }, onError = { emptyList() }),
            ),
            reviewStats.map { GetProductDetailSectionsUseCase.LoadParams(detail, it) }
                .processWith(GetProductDetailSectionsUseCase(cartItemsRepository, productDetailRepository, userRepository)),
            AmountsMappingFlow(cartItemsRepository.cartItems()),
            product.map { it.quantityDiscountParams() }.processWith(QuantityDiscountUseCase()),
            product.processWith(GetProductDetailCountdownUseCase()),
            product.processWith(ChristmasActionRowUseCase(shoppingListRepository, userRepository)),
            LoadProductDetailUseCase(deviceProvider, remoteConfig, productDetailRepository, chatRepository).loadBetterDeviceBanner(detail),
            product.processWith(ProductActionsFromProductUseCase(detailConfig, comparisonRepository, shoppingListRepository, productDetailRepository)),
            reviewStats,
            product.processWith(GetProductDetailFeedbackUseCase(userRepository)),
        ).combineLatest { parts ->
            ProductDetailLoadData(
                parts[0] as ProductDetail, parts[1] as ProductHeader, parts[2] as ProductDetailGalleryInfo,
                parts[3] as List<SubscriptionInfo>, parts[4] as ProductAvailabilityAndPrices,
                parts[5] as List<ProductSeoCategoryNameWithAction>, parts[6] as ProductAdditionalBuy?,
                parts[7] as ProductDetailAlternatives, parts[8] as ProductBuySection, parts[9] as ProductAdvertisements?,
                parts[10] as GiftAdvisor?, parts[11] as ProductDiscussions, parts[12] as List<ProductDetailProductListItem>,
                parts[13] as ProductPreview?, parts[14] as List<ProductDetailProductListItem>,
                parts[15] as List<ProductDetailSection>, parts[16] as List<AmountInCart>,
                parts[17] as ProductQuantityDiscounts, parts[18] as CountdownInfo?, parts[19] as ChristmasActionRow?,
                parts[20] as BetterDeviceBanner?, parts[21] as ProductDetailActionRow, parts[22] as ReviewStatsFormatted,
                parts[23] as ProductDetailFeedback?,
            )
        }
    }

    // The discounts start from the amount in the cart; the picker and the saving text show only
    // for a product that can be bought.
    private fun ProductDetail.quantityDiscountParams() = QuantityDiscountUseCase.Params(
        product = this,
        amountInPack = amountInPack,
        quantityDiscounts = quantityDiscounts,
        minimumAmount = minimumAmount,
        originalPriceWithoutCurrency = priceAmountIncludingVat,
        currency = currency,
        canBuy = canBuy,
        pickerVisible = canBuy,
        saveVisible = canBuy && quantityDiscounts.isNotEmpty(),
    )

    // `transformLatest` cancels the handling of the previous input as soon as a new one arrives,
    // so results come only from the latest request.
    override fun Flow<LoadInput>.process(): Flow<T> =
        transformLatest { processFlatMapLatest(it, this@ProductDetailLoadTransformer) }

    // The private constructor limits subclasses to those nested here. Both subclasses call it
    // without arguments, so the base fields keep their defaults and serve only as fallbacks for
    // the open properties, which both subclasses override.
    public sealed class LoadInput private constructor(
        private val baseProductDetailContinue: ProductDetailDestination? = null,
        private val baseCanShowThreeDimensionalModel: Boolean = false,
        private val baseShowThreeDimensionalModelTooltip: Boolean = false,
        private val baseIsThreeDimensionalModelEnabled: Boolean = false,
    ) {
        /**
         * Reads the base field unless a subclass overrides it; both nested subclasses override it.
         */
        public open val canShowThreeDimensionalModel: Boolean
            get() = baseCanShowThreeDimensionalModel

        /**
         * This defaults to null in both subclasses, so a request carries a continuation
         * destination only when the caller sets one.
         */
        public open val productDetailContinue: ProductDetailDestination?
            get() = baseProductDetailContinue

        /**
         * Like the other open properties, this returns the base default of false unless a subclass
         * overrides it.
         */
        public open val showThreeDimensionalModelTooltip: Boolean
            get() = baseShowThreeDimensionalModelTooltip

        /**
         * Reads the base default of false unless a subclass overrides it, as both nested
         * subclasses do.
         */
        public open val isThreeDimensionalModelEnabled: Boolean
            get() = baseIsThreeDimensionalModelEnabled

        /**
         * A load request built from navigation params. The three 3D-model flags have no defaults,
         * so every caller must set them.
         */
        public data class WithDetailParams(
            val productDetailParams: ProductDetailParams,
            override val productDetailContinue: ProductDetailDestination? = null,
            override val canShowThreeDimensionalModel: Boolean,
            override val showThreeDimensionalModelTooltip: Boolean,
            override val isThreeDimensionalModelEnabled: Boolean,
        ) : LoadInput()

        /**
         * A request to load a variant of an already loaded detail, given the variant group and the
         * selected param. The 3D-model flags again have to be passed explicitly.
         */
        public data class WithVariantParams(
            val productDetail: ProductDetail,
            val variantParamGroup: ProductDetailVariantParamGroup,
            val selectedParams: ProductDetailVariantParam,
            override val productDetailContinue: ProductDetailDestination? = null,
            override val canShowThreeDimensionalModel: Boolean,
            override val showThreeDimensionalModelTooltip: Boolean,
            override val isThreeDimensionalModelEnabled: Boolean,
        ) : LoadInput()
    }
}
