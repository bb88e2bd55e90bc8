/*
 * Builds the product detail screen's RecyclerView content. It turns a loading, error, empty or
 * successful detail result into an ordered list of ProductDetailItem rows and passes that list to
 * the base list adapter through submitItems. Each row's view type is resolved through
 * mappedDelegates, which binds every ProductDetailItem.ViewType ordinal to one delegate instance.
 * In a successful result each candidate block is first tagged with a SectionType. On a large
 * screen the Summary and Highlight rows are packed into one LargeScreenLayoutItem, drawn by a
 * LargeScreenDelegate built from the same delegate instances, and the Regular rows follow it.
 * After every successful build the adapter records, as scroll requests, where the section tab list
 * and the alternatives title ended up.
 */
package cz.pridador.catalog.product.detail.adapter

import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.SpaceItemAdapter
import cz.pridador.base.widget.list.TextItemAdapter
import cz.pridador.base.widget.list.ButtonAppearance
import cz.pridador.base.widget.list.ButtonDelegate
import cz.pridador.base.widget.list.TextAppearance
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.model.data.ButtonArgs
import cz.pridador.catalog.detail.common.adapter.detailparam.ParamDelegate
import cz.pridador.catalog.detail.review.adapter.list.ReviewStatsAdapter
import cz.pridador.catalog.detail.review.adapter.list.ReviewPercentageAdapter
import cz.pridador.catalog.detail.review.adapter.list.ReviewSummaryAdapter
import cz.pridador.catalog.product.adapter.QuantityDiscountPickerAdapter
import cz.pridador.catalog.product.adapter.ProductAdapter
import cz.pridador.catalog.product.detail.model.general.data.LegalInfo
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailContentState
import cz.pridador.catalog.product.detail.viewmodel.detail.ScrollRequest
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.info.adapter.InfoAdapter
import cz.pridador.base.resource.Dimension

import kotlinx.coroutines.flow.Flow

import zp.AppDrawableIds
import zp.LayoutIds
import zp.AppStringIds
import zp.StyleIds

/**
 * List adapter that owns one delegate per kind of detail row; the gallery position flow is handed
 * only to the gallery delegate.
 */
internal class ProductDetailAdapter2(
    galleryPositionFlow: Flow<Int>,
) : DelegateListAdapter<ProductDetailItem<*>>() {

    private val spaceDelegate = SpaceItemAdapter()
    private val giftAdvisorDelegate = GiftAdvisorAdapter()
    private val titleDelegate = ProductHeaderAdapter()

    val descriptionPerexDelegate = DescriptionDelegate()
    val ingredientsDelegate = ProductDetailWebViewSectionDelegate()
    val paramDelegate = ParamDelegate()
    val previewDelegate = ProductPreviewDelegate()
    val promoDelegate = ProductPromoDelegate()
    val quantityDiscountDelegate = QuantityDiscountPickerAdapter()
    val reviewInfoDelegate = ReviewStatsAdapter()
    val reviewPercentageDelegate = ReviewPercentageAdapter()
    val reviewSummaryDelegate = ReviewSummaryAdapter()

    /**
     * Footer button with zero top and bottom margins on the shared footer layout; its payload type
     * is Unit, so submitState gives it only a label and no data.
     */
    val accessoriesFooterDelegate = ButtonDelegate<Unit>(
        ButtonAppearance(
            marginTop = Dimension.getDp(0),
            marginBottom = Dimension.getDp(0),
            layoutId = LayoutIds.footerButton,
        )
    )
    /**
     * Same adapter class as peltaVioDelegate but a separate instance, registered under its own
     * view type.
     */
    val accessoriesPromoDelegate = ProductDetailRelatedAdapter()

    /**
     * Second ProductDetailWebViewSectionDelegate instance, separate from ingredientsDelegate, so
     * DESCRIPTION and INGREDIENTS rows each have their own delegate.
     */
    val descriptionDelegate = ProductDetailWebViewSectionDelegate()
    val descriptionToggleDelegate = ProductDescriptionSectionDelegate()
    /**
     * Fully qualified because the imported ParamDelegate from the common detailparam package has
     * the same simple name; this one is the class from this package and serves PARAMS_SIMPLE rows,
     * while the imported one serves PARAM rows.
     */
    val paramsSimpleDelegate = cz.pridador.catalog.product.detail.adapter.ParamDelegate()
    val sectionListDelegate = ProductSectionAdapter()
    /**
     * Kept as a field rather than created inline in mappedDelegates, like the accessories and
     * alternatives title adapters are, because the same instance is also passed to
     * LargeScreenDelegate.
     */
    private val peltaVioTitleDelegate = TextItemAdapter.StringResourceAdapter(
        TextAppearance(styleResId = StyleIds.sectionTitle)
    )
    val peltaVioDelegate = ProductDetailRelatedAdapter()
    /**
     * Same appearance as accessoriesFooterDelegate; it draws the button that follows the PeltaVio
     * carousel and is also passed to the large screen block.
     */
    val peltaVioFooterDelegate = ButtonDelegate<Unit>(
        ButtonAppearance(
            marginTop = Dimension.getDp(0),
            marginBottom = Dimension.getDp(0),
            layoutId = LayoutIds.footerButton,
        )
    )
    val seoCategoriesDelegate = CategoryNameAdapter()

    val accessoriesDelegate = ProductListAdapter()
    val feedbackDelegate = FeedbackAdapter()

    val discussionsDelegate = ProductDiscussionsAdapter()
    val partnerVoucherHeaderDelegate = PartnerVoucherAdapter()
    val partnerVoucherInfoDelegate = PartnerVoucherAdapter2()

    /**
     * The payload type is String because submitState passes the product's three-dimensional model
     * URL as the button argument; this delegate and the tooltip one differ only in layout, and
     * showThreeDimensionalModelTooltip picks between them.
     */
    val threeDimensionalModelDelegate = ButtonDelegate<String>(
        ButtonAppearance(
            layoutId = LayoutIds.threeDimensionalModelButton,
            drawableStart = AppDrawableIds.threeDimensionalModelIcon,
        )
    )
    val threeDimensionalModelWithTooltipDelegate = ButtonDelegate<String>(
        ButtonAppearance(
            layoutId = LayoutIds.threeDimensionalModelTooltipButton,
            drawableStart = AppDrawableIds.threeDimensionalModelIcon,
        )
    )

    val variantParamsDelegate = VariantParamGroupDelegate()

    val variantsButtonDelegate = VariantsDelegate()
    val variantsDelegate = ProductVariantAdapter()

    val additionalBuyDelegate = AdditionalBuyAdapter()
    val advertisementDelegate = ProductAdvertisementAdapter()
    val availabilityAndPricesDelegate = ProductAvailabilityAdapter()
    val christmasActionsDelegate = ChristmasActionAdapter()
    val actionsDelegate = ProductDetailActionDelegate()
    val countdownDelegate = CountdownDelegate()
    val footerDelegate = FooterAdapter()
    private val footerInfoDelegate = FooterInfoAdapter()
    val betterDeviceBannerDelegate = BetterDeviceBannerDelegate()
    val errorDelegate = ErrorItemAdapter()
    val galleryDelegate = ProductDetailGalleryDelegate(galleryPositionFlow)
    /**
     * Receives InfoParams that submitState builds from three 12dp values, one 0dp value and the
     * product's LegalInfo.
     */
    val legalInfoDelegate = InfoAdapter<LegalInfo>()
    /**
     * Also registered for ALTERNATIVE rows, so sale-over alternatives and the alternatives section
     * share this one instance.
     */
    val productWithAmountDelegate = ProductAdapter()
    val serviceDelegate = OrderServiceDelegate()
    val subscriptionDelegate = SubscriptionAdapter()
    val videoDelegate = VideoAdapter()

    /**
     * Replaced on every successful submitState with two requests: a top scroll to the section tab
     * list and a bottom scroll to the alternatives title. A missing row gives index -1 from
     * indexOfFirst. Loading, error and empty results leave the previous value in place, and it
     * stays null until the first success.
     */
    internal var scrollToPositions: List<ScrollRequest>? = null

    /**
     * mappedDelegates is initialized eagerly and reads this property, so the lazy block actually
     * runs during construction. Every delegate captured here must therefore stay declared above
     * mappedDelegates; otherwise it would be passed in before its own initializer had run.
     */
    private val largeScreenDelegate by lazy {
        // The large screen block reuses the very instances registered in mappedDelegates, so
        // whatever is set on, for example, galleryDelegate takes effect in both the single-column
        // and the large-screen layout.
        LargeScreenDelegate(
            advertisementDelegate,
            betterDeviceBannerDelegate,
            countdownDelegate,
            galleryDelegate,
            giftAdvisorDelegate,
            accessoriesDelegate,
            actionsDelegate,
            additionalBuyDelegate,
            availabilityAndPricesDelegate,
            christmasActionsDelegate,
            peltaVioDelegate,
            peltaVioTitleDelegate,
            peltaVioFooterDelegate,
            threeDimensionalModelDelegate,
            threeDimensionalModelWithTooltipDelegate,
            partnerVoucherHeaderDelegate,
            partnerVoucherInfoDelegate,
            previewDelegate,
            promoDelegate,
            quantityDiscountDelegate,
            serviceDelegate,
            subscriptionDelegate,
            variantParamsDelegate,
            variantsDelegate,
            variantsButtonDelegate,
            legalInfoDelegate,
        )
    }

    // view types are the ordinals of ProductDetailItem.ViewType
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        ProductDetailItem.ViewType.ACCESSORIES.ordinal to accessoriesDelegate,
        ProductDetailItem.ViewType.ACCESSORIES_FOOTER.ordinal to accessoriesFooterDelegate,
        ProductDetailItem.ViewType.ACCESSORIES_PROMO.ordinal to accessoriesPromoDelegate,
        ProductDetailItem.ViewType.ACCESSORIES_TITLE.ordinal to TextItemAdapter.StringResourceAdapter(
            TextAppearance(styleResId = StyleIds.sectionTitle)
        ),
        ProductDetailItem.ViewType.ADDITIONAL_BUY.ordinal to additionalBuyDelegate,
        ProductDetailItem.ViewType.ADVERTISEMENT.ordinal to advertisementDelegate,
        ProductDetailItem.ViewType.ALTERNATIVE.ordinal to productWithAmountDelegate,
        ProductDetailItem.ViewType.ALTERNATIVES_TITLE.ordinal to TextItemAdapter.StringResourceAdapter(
            TextAppearance(styleResId = StyleIds.sectionTitle)
        ),
        ProductDetailItem.ViewType.AVAILABILITY_AND_PRICES.ordinal to availabilityAndPricesDelegate,
        ProductDetailItem.ViewType.BETTER_DEVICE_BANNER.ordinal to betterDeviceBannerDelegate,
        ProductDetailItem.ViewType.CHRISTMAS_ACTIONS.ordinal to christmasActionsDelegate,
        ProductDetailItem.ViewType.COUNTDOWN.ordinal to countdownDelegate,
        ProductDetailItem.ViewType.DESCRIPTION.ordinal to descriptionDelegate,
        ProductDetailItem.ViewType.DESCRIPTION_PEREX.ordinal to descriptionPerexDelegate,
        ProductDetailItem.ViewType.DESCRIPTION_TOGGLE.ordinal to descriptionToggleDelegate,
        ProductDetailItem.ViewType.DISCUSSIONS.ordinal to discussionsDelegate,
        ProductDetailItem.ViewType.ERROR.ordinal to errorDelegate,
        ProductDetailItem.ViewType.FEEDBACK.ordinal to feedbackDelegate,
        ProductDetailItem.ViewType.FOOTER.ordinal to footerDelegate,
        ProductDetailItem.ViewType.FOOTER_INFO.ordinal to footerInfoDelegate,
        ProductDetailItem.ViewType.GALLERY.ordinal to galleryDelegate,
        ProductDetailItem.ViewType.GIFT_ADVISOR.ordinal to giftAdvisorDelegate,
        ProductDetailItem.ViewType.INGREDIENTS.ordinal to ingredientsDelegate,
        ProductDetailItem.ViewType.LARGE_SCREEN_LAYOUT.ordinal to largeScreenDelegate,
        ProductDetailItem.ViewType.LARGE_SCREEN_LOADING.ordinal to InflatingAdapter(LayoutIds.largeScreenLoading),
        ProductDetailItem.ViewType.LEGAL_INFO.ordinal to legalInfoDelegate,
        ProductDetailItem.ViewType.LOADING.ordinal to InflatingAdapter(LayoutIds.loading),
        ProductDetailItem.ViewType.MAGAZINE_HISTORY.ordinal to peltaVioDelegate,
        ProductDetailItem.ViewType.MAGAZINE_HISTORY_FOOTER.ordinal to peltaVioFooterDelegate,
        ProductDetailItem.ViewType.MAGAZINE_HISTORY_TITLE.ordinal to peltaVioTitleDelegate,
        ProductDetailItem.ViewType.THREE_DIMENSIONAL_MODEL_WITH_TOOLTIP.ordinal to threeDimensionalModelWithTooltipDelegate,
        ProductDetailItem.ViewType.THREE_DIMENSIONAL_MODEL.ordinal to threeDimensionalModelDelegate,
        ProductDetailItem.ViewType.PARAM.ordinal to paramDelegate,
        ProductDetailItem.ViewType.PARAMS_SIMPLE.ordinal to paramsSimpleDelegate,
        ProductDetailItem.ViewType.PARAM_GROUP_TITLE.ordinal to TextItemAdapter.CharSequenceAdapter(
            TextAppearance(marginTop = Dimension.getDp(12))
        ),
        ProductDetailItem.ViewType.PARTNER_VOUCHER_HEADER.ordinal to partnerVoucherHeaderDelegate,
        ProductDetailItem.ViewType.PARTNER_VOUCHER_INFO.ordinal to partnerVoucherInfoDelegate,
        ProductDetailItem.ViewType.PREVIEW.ordinal to previewDelegate,
        ProductDetailItem.ViewType.PRODUCT_ACTIONS.ordinal to actionsDelegate,
        ProductDetailItem.ViewType.PROMO.ordinal to promoDelegate,
        ProductDetailItem.ViewType.QUANTITY_DISCOUNT.ordinal to quantityDiscountDelegate,
        ProductDetailItem.ViewType.REVIEW_INFO.ordinal to reviewInfoDelegate,
        ProductDetailItem.ViewType.REVIEW_PERCENTAGE.ordinal to reviewPercentageDelegate,
        ProductDetailItem.ViewType.REVIEW_SUMMARY.ordinal to reviewSummaryDelegate,
        ProductDetailItem.ViewType.SECTION_LIST.ordinal to sectionListDelegate,
        ProductDetailItem.ViewType.SEO_CATEGORIES.ordinal to seoCategoriesDelegate,
        ProductDetailItem.ViewType.SERVICE.ordinal to serviceDelegate,
        ProductDetailItem.ViewType.SERVICE_TITLE.ordinal to InflatingAdapter(LayoutIds.serviceTitle),
        ProductDetailItem.ViewType.SPACE.ordinal to spaceDelegate,
        ProductDetailItem.ViewType.SUBSCRIPTION.ordinal to subscriptionDelegate,
        ProductDetailItem.ViewType.TITLE.ordinal to titleDelegate,
        ProductDetailItem.ViewType.VARIANTS.ordinal to variantsDelegate,
        ProductDetailItem.ViewType.VARIANTS_BUTTON.ordinal to variantsButtonDelegate,
        ProductDetailItem.ViewType.VARIANT_PARAM_GROUP.ordinal to variantParamsDelegate,
        ProductDetailItem.ViewType.VIDEO.ordinal to videoDelegate,
    )

    /**
     * Maps the result onto rows and submits them. Success builds the full detail, Loading shows
     * one placeholder row whose kind depends on the layout, Error shows one error row, and Empty
     * submits an empty list. isLargeScreenLayout changes only the loading row and how Success rows
     * are grouped.
     */
    @Suppress("LongMethod")
    fun submitState(state: DataResult<ProductDetailContentState>, isLargeScreenLayout: Boolean) {
        val items = when (state) {
            is DataResult.Success -> {
                // Candidates are written in on-screen order as pairs of rows and SectionType.
                // Optional blocks yield null, and listOfNotNull drops them. Promos, footer info
                // rows and the active section's pairs are spread in place. Footer info rows follow
                // the fixed order code, warranty, extended warranty, commodity life, catalog
                // number, skipping null fields; the copy flag is true only for code and catalog
                // number. A pair may hold an empty list, such as services or subscriptions, and
                // then adds nothing.
                val allItems = listOfNotNull<Pair<List<ProductDetailItem<*>>, SectionType>>(
                    listOf(
                        ProductDetailItem.TitleItem(state.data.productHeader)
                    ) to SectionType.Highlight,
                    state.data.product.partnerVoucherInfo?.let { listOf(ProductDetailItem.PartnerVoucherInfoItem(it)) to SectionType.Highlight },
                    state.data.productAdvertisement?.let { listOf(ProductDetailItem.Advertisement(it)) to SectionType.Summary },
                    state.data.productGiftAdvisor?.let { listOf(ProductDetailItem.GiftAdviserItem(it)) to SectionType.Summary },
                    state.data.countdownInfo?.let { listOf(ProductDetailItem.CountdownItem(it)) to SectionType.Summary },
                    state.data.betterDeviceBanner?.let { listOf(ProductDetailItem.BetterDeviceBannerItem(it)) to SectionType.Summary },
                    listOf(ProductDetailItem.GalleryItem(state.data.galleryInfo)) to SectionType.Summary,
                    if (state.data.showThreeDimensionalModel) {
                        // Needs both the show flag and a non-null URL; with the flag on but no
                        // URL, no button row is added.
                        state.data.product.threeDimensionalModelUrl?.let {
                            listOf(
                                if (state.data.showThreeDimensionalModelTooltip) {
                                    // Tooltip variant when showThreeDimensionalModelTooltip is
                                    // true; both variants carry the same label and the same URL
                                    // payload.
                                    ProductDetailItem.ThreeDimensionalModelWithTooltipItem(
                                        ButtonArgs(
                                            AndroidStringResource.fromInt(AppStringIds.threeDimensionalModel),
                                            it,
                                        )
                                    )
                                } else {
                                    ProductDetailItem.ThreeDimensionalModelItem(
                                        ButtonArgs(
                                            AndroidStringResource.fromInt(AppStringIds.threeDimensionalModel),
                                            it,
                                        )
                                    )
                                }
                            ) to SectionType.Summary
                        }
                    } else null,
                    state.data.product.productVariantsInfo?.let { listOf(ProductDetailItem.VariantsButton(it)) to SectionType.Highlight },
                    state.data.product.productVariants.takeIf { it.isNotEmpty() }?.let { listOf(ProductDetailItem.VariantsItem(it)) to SectionType.Highlight },
                    state.data.product.variantParamGroups.filter { it.values.size > 1 }.map { ProductDetailItem.VariantParamGroupItem(it) } to SectionType.Highlight,
                    state.data.product.legalInfo?.let { legalInfo ->
                        listOf(
                            ProductDetailItem.LegalInfoItem(
                                InfoAdapter.InfoParams(
                                    Dimension.getDp(12),
                                    Dimension.getDp(12),
                                    Dimension.getDp(12),
                                    Dimension.getDp(0),
                                    legalInfo,
                                )
                            )
                        ) to SectionType.Summary
                    },
                    *(state.data.product.promos?.let { promos ->
                        listOf(
                            listOf(ProductDetailItem.SpaceItem(Dimension.getDp(24))) to SectionType.Highlight,
                            *promos.map {
                                // Each promo becomes its own Highlight pair after a single 24dp
                                // space. A null promos list adds nothing, while a non-null empty
                                // list still adds the space on its own.
                                listOf(ProductDetailItem.PromoItem(it)) to SectionType.Highlight
                            }.toTypedArray(),
                        )
                    } ?: emptyList()).toTypedArray(),
                    listOfNotNull(
                        if (state.data.product.services.isNotEmpty()) ProductDetailItem.ServiceTitleItem else null
                    ) to SectionType.Highlight,
                    state.data.product.services.map { ProductDetailItem.ServiceItem(it) } to SectionType.Highlight,
                    listOf(ProductDetailItem.AvailabilityAndPricesItem(state.data.productAvailabilityAndPrices)) to SectionType.Highlight,
                    state.data.productQuantityDiscounts.takeIf { it.discounts.isNotEmpty() }
                        ?.let { listOf(ProductDetailItem.QuantityDiscountItem(it)) to SectionType.Highlight },
                    state.data.productPreview?.let { listOf(ProductDetailItem.PreviewItem(it)) to SectionType.Highlight },
                    state.data.productAdditionalBuy?.let { listOf(ProductDetailItem.AdditionalBuyItem(it)) to SectionType.Highlight },
                    state.data.subscriptions.map { ProductDetailItem.SubscriptionItem(it) } to SectionType.Highlight,
                    state.data.christmasActionRow?.let { listOf(ProductDetailItem.ChristmasActionsItem(it)) to SectionType.Highlight },
                    listOf(ProductDetailItem.ProductActionsItem(state.data.productActionsRow)) to SectionType.Highlight,
                    state.data.productSaleOverAlternatives.items.takeIf { it.isNotEmpty() }?.let {
                        (listOf(ProductDetailItem.AlternativesTitleItem(state.data.productSaleOverAlternatives.title)) +
                            it.map { alternative -> ProductDetailItem.AlternativeItem(alternative) }) to SectionType.Regular
                    },
                    listOf(ProductDetailItem.SectionHorizontalListItem(state.data.productSections)) to SectionType.Regular,
                    *addSections(state.data).toTypedArray(),
                    state.data.product.partnerVoucherInfo?.let { listOf(ProductDetailItem.PartnerVoucherHeaderItem(it)) to SectionType.Regular },
                    state.data.productPeltaVio.takeIf { it.isNotEmpty() }?.let {
                        // Title, carousel and footer are gated on the same non-empty check, so
                        // they appear together or not at all. The title and the footer button
                        // share the peltaVio string.
                        listOf(ProductDetailItem.PeltaVioTitleItem(AndroidStringResource.fromInt(AppStringIds.peltaVio))) to SectionType.Regular
                    },
                    state.data.productPeltaVio.takeIf { it.isNotEmpty() }?.let {
                        listOf(ProductDetailItem.PeltaVioItem(it)) to SectionType.Regular
                    },
                    state.data.productPeltaVio.takeIf { it.isNotEmpty() }?.let {
                        listOf(
                            ProductDetailItem.PeltaVioFooterItem(
                                ButtonArgs(
                                    AndroidStringResource.fromInt(AppStringIds.peltaVio),
                                    Unit,
                                )
                            )
                        ) to SectionType.Regular
                    },
                    listOf(ProductDetailItem.SeoCategoriesItem(state.data.productSeoCategories)) to SectionType.Regular,
                    listOf(ProductDetailItem.SpaceItem(Dimension.getDp(8))) to SectionType.Regular,
                    *(state.data.product.footer?.let { footer ->
                        listOfNotNull(
                            footer.code?.let { Triple(AppStringIds.footerCode, it, true) },
                            footer.warranty?.let { Triple(AppStringIds.footerWarranty, it, false) },
                            footer.extendedWarranty?.let { Triple(AppStringIds.footerExtendedWarranty, it, false) },
                            footer.commodityLife?.let { Triple(AppStringIds.footerCommodityLife, it, false) },
                            footer.catalogNumber?.let { Triple(AppStringIds.footerCatalogNumber, it, true) },
                        ).map { (title, value, copy) ->
                            listOf(
                                ProductDetailItem.FooterInfoItem(
                                    FooterInfoAdapter.FooterInfoParams(
                                        AndroidStringResource.fromInt(title),
                                        StringResource.fromString(value),
                                        copy,
                                    )
                                )
                            ) to SectionType.Regular
                        }
                    } ?: emptyList()).toTypedArray(),
                    state.data.product.footer?.let { listOf(ProductDetailItem.FooterItem(it)) to SectionType.Regular },
                    state.data.productDetailFeedback?.let { listOf(ProductDetailItem.FeedbackItem(it)) to SectionType.Regular },
                )

                // On a large screen the result is one LargeScreenLayoutItem, holding the Summary
                // rows and the Highlight rows as two separate lists, each in written order,
                // followed by every Regular row. For example, the gallery goes into the Summary
                // list, the title and promos into the Highlight list, and the section tabs and
                // footer follow the block.
                val flattenedList = if (isLargeScreenLayout) {
                    listOf(
                        // summary and highlight items go into one large screen item
                        listOf(
                            ProductDetailItem.LargeScreenLayoutItem(
                                LargeScreenDelegate.LargeScreenItems(
                                    allItems.filter { it.second == SectionType.Summary }
                                        .flatMap { (innerList) -> innerList },
                                    allItems.filter { it.second == SectionType.Highlight }
                                        .flatMap { (innerList) -> innerList },
                                )
                            )
                        ),

                        // regular items
                        allItems
                            .filter { it.second == SectionType.Regular }
                            .flatMap { (innerList) -> innerList },
                    ).flatten()
                } else {
                    // Otherwise SectionType is ignored and rows keep their written order, so
                    // Summary, Highlight and Regular rows interleave exactly as listed above.
                    allItems
                        .flatMap { (innerList) -> innerList }
                }

                // Indices refer to the final list. On a large screen the block occupies index 0.
                // With a sale-over alternatives title and two alternatives, the title is then at 1
                // and the section tab list at 4. In the single-column list both rows come after
                // every Summary and Highlight row.
                this.scrollToPositions = listOf(
                    ScrollRequest(
                        flattenedList.indexOfFirst { it is ProductDetailItem.SectionHorizontalListItem },
                        ScrollRequest.ScrollType.TopScroll,
                    ),
                    ScrollRequest(
                        flattenedList.indexOfFirst { it is ProductDetailItem.AlternativesTitleItem },
                        ScrollRequest.ScrollType.BottomScroll,
                    ),
                )

                flattenedList
            }
            is DataResult.Loading -> {
                // A single placeholder replaces all content; the large-screen variant is used so
                // the loading row matches the layout that will follow.
                listOf(
                    if (isLargeScreenLayout) {
                        ProductDetailItem.LargeScreenLoadingItem
                    } else {
                        ProductDetailItem.LoadingItem
                    }
                )
            }
            is DataResult.Error -> {
                listOf(ProductDetailItem.ErrorItem)
            }
            is DataResult.Empty -> emptyList()
        }
        // scrollToPositions has already been set above, so it describes this list by the time
        // submitItems receives it.
        submitItems(items)
    }

    /**
     * Builds the rows for the active entry in productSections. Only the first active entry counts,
     * and first throws NoSuchElementException when none is active, so the state must always carry
     * an active section. Every pair returned is Regular, so on a large screen these rows always
     * follow the large screen block.
     */
    private fun addSections(state: ProductDetailContentState): List<Pair<List<ProductDetailItem<*>>, SectionType>> {
        return when (val activeSection = state.productSections.first { it.isActive }) {
            is ProductDetailSection.InfoSection -> {
                // Info section order: perex, then the full description, then the toggle, simple
                // params only when detailParams is non-empty, review summary only when stats is
                // non-null and isVisible, review info when isVisible, then discussions and the
                // accessories promo block. Both the perex and the toggle receive descriptionOpen.
                listOf(
                    listOf(
                        ProductDetailItem.DescriptionPerexItem(
                            DescriptionDelegate.Params(
                                activeSection.description,
                                state.descriptionOpen,
                            )
                        )
                    ) to SectionType.Regular,
                    listOfNotNull(
                        activeSection.description.url?.let {
                            // takeIf runs on the nullable result, so this row needs both a
                            // non-null URL and descriptionOpen true; closing the description
                            // removes the row instead of hiding it.
                            ProductDetailItem.DescriptionItem(it)
                        }.takeIf { state.descriptionOpen }
                    ) to SectionType.Regular,
                    listOf(
                        ProductDetailItem.DescriptionToggleItem(
                            ProductDescriptionSectionDelegate.Params(
                                activeSection.description,
                                state.descriptionOpen,
                            )
                        )
                    ) to SectionType.Regular,
                    listOfNotNull(
                        ProductDetailItem.ParamsSimpleItem(activeSection.params).takeIf { activeSection.params.detailParams.isNotEmpty() }
                    ) to SectionType.Regular,
                    listOfNotNull(
                        state.productReviewStats.stats
                            ?.let { ProductDetailItem.ReviewSummaryItem(it) }
                            .takeIf { state.productReviewStats.isVisible },
                    ) to SectionType.Regular,
                    listOfNotNull(
                        ProductDetailItem.ReviewInfoItem(state.productReviewStats)
                            .takeIf { state.productReviewStats.isVisible },
                    ) to SectionType.Regular,
                    listOf(ProductDetailItem.DiscussionsItem(activeSection.productDiscussions)) to SectionType.Regular,
                    listOfNotNull(
                        ProductDetailItem.ProductAccessoriesTitleItem(AndroidStringResource.fromInt(AppStringIds.accessoriesPromoTitle))
                    ).takeIf { state.productAccessoriesPromo.isNotEmpty() }.orEmpty() to SectionType.Regular,
                    listOfNotNull(
                        if (state.productAccessoriesPromo.isNotEmpty()) {
                            // The accessories promo title, carousel and footer button all test the
                            // same non-empty productAccessoriesPromo, so the three appear together
                            // or not at all.
                            ProductDetailItem.ProductAccessoriesPromoItem(state.productAccessoriesPromo)
                        } else {
                            null
                        }
                    ) to SectionType.Regular,
                    listOfNotNull(if (state.productAccessoriesPromo.isNotEmpty()) {
                        ProductDetailItem.ProductAccessoriesFooterItem(
                            ButtonArgs(
                                AndroidStringResource.fromInt(AppStringIds.accessoriesPromoButton),
                                Unit,
                            )
                        )
                    } else null) to SectionType.Regular,
                )
            }
            is ProductDetailSection.ParamsSection -> {
                // Each param group contributes its name row followed by one row per param, all
                // within one pair; for example, groups of 3 and 2 params give 2 + 5 = 7 rows.
                listOf(
                    activeSection.params.paramGroups.paramGroups.flatMap { group ->
                        listOf(ProductDetailItem.ParamGroupTitleItem(group.name)) +
                            group.params.map { ProductDetailItem.ParamItem(it) }
                    } to SectionType.Regular,
                )
            }
            is ProductDetailSection.AccessoriesSection -> {
                // The whole accessories state goes into a single row drawn by accessoriesDelegate.
                listOf(
                    listOf(
                        ProductDetailItem.ProductAccessoriesItem(activeSection.accessoriesState),
                    ) to SectionType.Regular,
                )
            }
            is ProductDetailSection.AlternativesSection -> {
                // Non-empty alternatives get a 12dp space and then one row each; an empty list
                // adds no pairs, so not even the space appears.
                if (activeSection.alternatives.isNotEmpty()) {
                    listOf(
                        listOf(
                            ProductDetailItem.SpaceItem(Dimension.getDp(12)),
                            *activeSection.alternatives.map { ProductDetailItem.AlternativeItem(it) }.toTypedArray(),
                        ) to SectionType.Regular,
                    )
                } else {
                    emptyList()
                }
            }
            is ProductDetailSection.VideosSection -> {
                // Reads videos from state.product, not from the section object; an empty list
                // yields a pair with no rows.
                listOf(
                    state.product.videos.map { ProductDetailItem.VideoItem(it) } to SectionType.Regular,
                )
            }
            is ProductDetailSection.IngredientsSection -> {
                // One web view row for the section's URL, drawn by ingredientsDelegate.
                listOf(
                    listOf(
                        ProductDetailItem.IngredientsItem(activeSection.url),
                    ) to SectionType.Regular,
                )
            }
            is ProductDetailSection.ReviewsSection -> {
                // Unlike the info section, nothing here checks isVisible. The summary appears
                // whenever stats is non-null, there is one percentage row per rating, and the
                // review info row is always present.
                listOf(
                    listOfNotNull(
                        state.productReviewStats.stats?.let {
                            ProductDetailItem.ReviewSummaryItem(it)
                        },
                    ) to SectionType.Regular,
                    state.productReviewStats.ratings.map {
                        ProductDetailItem.ReviewPercentageItem(it)
                    } to SectionType.Regular,
                    listOfNotNull(
                        ProductDetailItem.ReviewInfoItem(state.productReviewStats),
                    ) to SectionType.Regular,
                )
            }
        }
    }

    /**
     * Tags each candidate pair in submitState and is read only when the large screen layout is
     * used. Each case is a singleton object, so the equality checks there match the exact
     * instance.
     */
    sealed class SectionType {
        object Regular : SectionType()
        object Summary : SectionType()
        object Highlight : SectionType()
    }
}
