package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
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
 * Everything one load of the product detail yields, in the order ProcessLoadFlow destructures it:
 * the detail with its cart amounts and each part of the screen built from it.
 */
internal data class ProductDetailLoadData(
    val detail: ProductDetail,
    val header: ProductHeader,
    val galleryInfo: ProductDetailGalleryInfo,
    val subscriptions: List<SubscriptionInfo>,
    val prices: ProductAvailabilityAndPrices,
    val seoCategories: List<ProductSeoCategoryNameWithAction>,
    val buy: ProductAdditionalBuy?,
    val alternatives: ProductDetailAlternatives,
    val section: ProductBuySection,
    val advertisements: ProductAdvertisements?,
    val advisor: GiftAdvisor?,
    val discussions: ProductDiscussions,
    val accessories: List<ProductDetailProductListItem>,
    val preview: ProductPreview?,
    val peltaVio: List<ProductDetailProductListItem>,
    val sections: List<ProductDetailSection>,
    val cartAmounts: List<AmountInCart>,
    val discounts: ProductQuantityDiscounts,
    val countdownInfo: CountdownInfo?,
    val christmasRow: ChristmasActionRow?,
    val banner: BetterDeviceBanner?,
    val actionRow: ProductDetailActionRow,
    val reviewStats: ReviewStatsFormatted,
    val feedback: ProductDetailFeedback?,
)
