/*
 * Gathers everything needed to show one product's detail content into a single immutable value. It
 * holds the core product record, header, gallery, pricing and availability, buy section, review
 * stats and discussions, along with lists of related items and nullable entries for pieces a
 * product may lack. Because it is a data class with only val properties, any change, such as
 * toggling a flag, is made with copy(), which returns a new instance that compares unequal to the
 * old one whenever a field differs.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscounts
import cz.pridador.base.time.model.CountdownInfo
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.product.detail.model.general.data.ChristmasActionRow
import cz.pridador.catalog.product.detail.model.general.data.ProductAdditionalBuy
import cz.pridador.catalog.product.detail.model.general.data.ProductAvailabilityAndPrices
import cz.pridador.catalog.product.detail.model.general.data.ProductBuySection
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailActionRow
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailGalleryInfo
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import cz.pridador.catalog.product.detail.model.general.data.ProductDiscussions
import cz.pridador.catalog.product.detail.model.general.data.ProductHeader
import cz.pridador.catalog.product.detail.model.general.data.ProductPreview
import cz.pridador.catalog.product.detail.model.general.data.ProductSeoCategoryNameWithAction
import cz.pridador.catalog.product.detail.model.general.data.SubscriptionInfo
import cz.pridador.catalog.product.detail.model.promo.data.BetterDeviceBanner
import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisements
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailAlternatives
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem

/**
 * Only betterDeviceBanner and productGiftAdvisor default to null, and the five Boolean flags
 * default to false, so a caller may omit just those; every other field, nullable or not, must be
 * passed explicitly. The four three-dimensional-model flags are independent: nothing here ties
 * showThreeDimensionalModel to canShowThreeDimensionalModel or isThreeDimensionalModelEnabled, so
 * the code that builds or copies the state must keep them consistent. A freshly built state has
 * descriptionOpen false unless the caller passes true.
 */
data class ProductDetailContentState(
    val product: ProductDetail,
    val productHeader: ProductHeader,
    val galleryInfo: ProductDetailGalleryInfo,
    val subscriptions: List<SubscriptionInfo>,
    val productActionsRow: ProductDetailActionRow,
    val productAvailabilityAndPrices: ProductAvailabilityAndPrices,
    val productSeoCategories: List<ProductSeoCategoryNameWithAction>,
    val productAccessoriesPromo: List<ProductDetailProductListItem>,
    val productAdditionalBuy: ProductAdditionalBuy?,
    val productSaleOverAlternatives: ProductDetailAlternatives,
    val betterDeviceBanner: BetterDeviceBanner? = null,
    val productBuySection: ProductBuySection,
    val productAdvertisement: ProductAdvertisements?,
    val productGiftAdvisor: GiftAdvisor? = null,
    val productDiscussions: ProductDiscussions,
    val productPreview: ProductPreview?,
    val productPeltaVio: List<ProductDetailProductListItem>,
    val productSections: List<ProductDetailSection>,
    val productQuantityDiscounts: ProductQuantityDiscounts,
    val countdownInfo: CountdownInfo?,
    val christmasActionRow: ChristmasActionRow?,
    val descriptionOpen: Boolean = false,
    val productDetailFeedback: ProductDetailFeedback?,
    val productReviewStats: ReviewStatsFormatted,
    val canShowThreeDimensionalModel: Boolean = false,
    val showThreeDimensionalModelTooltip: Boolean = false,
    val isThreeDimensionalModelEnabled: Boolean = false,
    val showThreeDimensionalModel: Boolean = false,
)
