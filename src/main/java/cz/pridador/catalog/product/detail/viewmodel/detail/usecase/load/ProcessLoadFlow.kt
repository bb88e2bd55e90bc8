/*
 * Builds the product detail screen state from a repository load and sends it, along with a
 * one-time navigation result, into a producer scope. invoke starts one load right away and
 * restarts it whenever Unit reaches the shared trigger flow. The loaded stream passes through the
 * cart use case and the transformer's loadData, is indexed, and is consumed by
 * LoadDetailStateCollector. The collector maps each ProductDetailLoadData into a
 * ProductDetailContentState sent through transformer.onSuccess. Only the first indexed value also
 * runs the continue-navigation use case.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscounts
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.time.model.CountdownInfo
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.product.detail.model.general.data.ChristmasActionRow
import cz.pridador.catalog.product.detail.model.general.data.ProductAdditionalBuy
import cz.pridador.catalog.product.detail.model.general.data.ProductAvailabilityAndPrices
import cz.pridador.catalog.product.detail.model.general.data.ProductBuySection
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailActionRow
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailGalleryInfo
import cz.pridador.catalog.product.detail.model.general.data.ProductDiscussions
import cz.pridador.catalog.product.detail.model.general.data.ProductHeader
import cz.pridador.catalog.product.detail.model.general.data.ProductPreview
import cz.pridador.catalog.product.detail.model.promo.data.BetterDeviceBanner
import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisements
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailAlternatives
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailContentState
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify.UpdateProductDetailAmountInCartUseCase
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect.ProductDetailNavCommandContinueUseCase
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.withIndex
import resources.AppDrawableIds

/**
 * Loads the product detail and turns each loaded result into the transformer's success value sent to
 * the producer scope.
 */
internal class ProcessLoadFlow<T>(
    private val transformer: ProductDetailLoadTransformer<T>,
    private val input: ProductDetailLoadTransformer.LoadInput
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: ProducerScope<T>) {
        // Reload trigger; the collector is given this same instance.
        val sharedFlow = sharedLatest<Unit>()
        // onStart supplies the first Unit, so loading begins without an outside emit.
        // transformLatest cancels a repository flow still in progress when a new Unit arrives, so
        // only the newest load keeps emitting.
        val loadedProduct = sharedFlow.onStart { emit(Unit) }.transformLatest {
            val flow = when (input) {
                is ProductDetailLoadTransformer.LoadInput.WithDetailParams -> {
                    transformer.productDetailRepository.loadProduct(input.productDetailParams)
                }

                is ProductDetailLoadTransformer.LoadInput.WithVariantParams -> {
                    // Variant input reloads by the id of the product detail it already holds,
                    // wrapped as ProductDetailParams.WithId.
                    transformer.productDetailRepository.loadProduct(ProductDetailParams.WithId(input.productDetail.product.id))
                }
            }
            // Every value of the repository flow is forwarded, so one load may yield several
            // detail results downstream.
            emitAll(flow)
        }
        // Repository results pass through the cart use case, then loadData maps them to
        // ProductDetailLoadData. withIndex numbers them from 0 and keeps counting across reloads.
        loadedProduct.processWith(UpdateProductDetailAmountInCartUseCase(transformer.cartItemsRepository))
            .let(transformer::loadData)
            .withIndex()
            .collect(
                LoadDetailStateCollector(sharedFlow, scope, input, transformer)
            )
    }

    /**
     * Turns each indexed ProductDetailLoadData into a success state and, for index 0, also into
     * navigation results, all sent to the same producer scope.
     */
    private inner class LoadDetailStateCollector(
        private val sharedFlow: MutableSharedFlow<Unit>,
        private val scope: ProducerScope<T>,
        private val input: ProductDetailLoadTransformer.LoadInput,
        private val transformer: ProductDetailLoadTransformer<T>
    ) : FlowCollector<IndexedValue<ProductDetailLoadData>> {
        @Suppress("LongMethod", "LongParameterList")
        override suspend fun emit(value: IndexedValue<ProductDetailLoadData>) {
            // Destructuring is positional: the names bind to the 24 component functions of
            // ProductDetailLoadData in declaration order. Reordering either side silently swaps
            // values that share a type.
            val (
                detail,
                header,
                galleryInfo,
                subscriptions,
                prices,
                seoCategories,
                buy,
                alternatives,
                section,
                advertisements,
                advisor,
                discussions,
                accessories,
                preview,
                primaryList,
                secondaryList,
                tertiaryList,
                discounts,
                countdownInfo,
                christmasRow,
                banner,
                actionRow,
                reviewStats,
                feedback,
            ) = value.value

            // The alternatives button stays only if the section asks for it and at least one
            // alternative exists. For example, a section that asks for it but has zero items gives
            // false.
            val showAlternatives = section.showAlternativesBtnVisible && alternatives.items.isNotEmpty()

            // A visible button forces the panel visible. When showAlternatives is false,
            // panelVisible keeps the section's own value; e.g. false || false stays false.
            val updatedSection = section.copy(
                panelVisible = section.panelVisible || showAlternatives,
                showAlternativesBtnVisible = showAlternatives,
            )

            // The event fires only when the input allows the model. It fires for every collected
            // value whose model URL is non-empty, not just the first.
            if (input.canShowThreeDimensionalModel) {
                if (!detail.threeDimensionalModelUrl.isNullOrEmpty()) {
                    transformer.analyticsNavigationRouter.sendEvent(
                        AnalyticsEvent.ThreeDimensionalModelAvailable(
                            detail.product.id.toString(),
                            detail.product.name
                        )
                    )
                }
            }

            // Prepend an icon to non-empty breadcrumbs
            val breadcrumbs = detail.breadcrumbs.let { items ->
                if (items.isEmpty()) items else listOf(
                    Breadcrumb.Icon(
                        icon = AppDrawableIds.breadcrumbHome,
                        data = null,
                    )
                ) + items
            }

            // send suspends while the scope's channel cannot accept more, which also holds back
            // the next collected value.
            scope.send(
                transformer.onSuccess {
                    // The value onSuccess passes in goes to scanPrevious together with the new
                    // state and tertiaryList, which is not stored in ProductDetailContentState.
                    // The breadcrumbs built above replace the detail's own.
                    // isThreeDimensionalModelEnabled is true only when both input flags are true.
                    transformer.scanPrevious(
                        it,
                        ProductDetailContentState(
                            product = detail.copy(breadcrumbs = breadcrumbs),
                            productHeader = header,
                            galleryInfo = galleryInfo,
                            subscriptions = subscriptions,
                            productActionsRow = actionRow,
                            productAvailabilityAndPrices = prices,
                            productSeoCategories = seoCategories,
                            productAccessoriesPromo = accessories,
                            productAdditionalBuy = buy,
                            productSaleOverAlternatives = alternatives,
                            betterDeviceBanner = banner,
                            productBuySection = updatedSection,
                            productAdvertisement = advertisements,
                            productGiftAdvisor = advisor,
                            productDiscussions = discussions,
                            productPreview = preview,
                            productPeltaVio = primaryList,
                            productSections = secondaryList,
                            productQuantityDiscounts = discounts,
                            countdownInfo = countdownInfo,
                            christmasActionRow = christmasRow,
                            productDetailFeedback = feedback,
                            productReviewStats = reviewStats,
                            canShowThreeDimensionalModel = input.canShowThreeDimensionalModel,
                            showThreeDimensionalModelTooltip = input.showThreeDimensionalModelTooltip,
                            isThreeDimensionalModelEnabled = input.canShowThreeDimensionalModel && input.isThreeDimensionalModelEnabled,
                        ),
                        tertiaryList
                    )
                }
            )

            // The destination the detail was opened with (fast order, reviews, ...) follows the
            // first loaded value only.
            if (value.index == 0) {
                // Collecting here keeps emit suspended until the continue use case's flow
                // completes. Each of its results is mapped by onNavCommandContinue and sent.
                // Because the index is never reset on reload, this runs at most once per invoke.
                processItem(
                    transformer.productDetailContinue,
                    ProductDetailNavCommandContinueUseCase.ProductDetailNavCommandContinueData(input.productDetailContinue, detail),
                ).collect { scope.send(transformer.onNavCommandContinue(it)) }
            }
        }
    }
}
