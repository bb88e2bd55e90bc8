/*
 * Defines every row of the product detail list as one sealed hierarchy, where each row pairs a
 * typed payload with a view-type int taken from the ordinal of its ViewType entry. The list
 * compares old and new rows through the PayloadItem members isSame, isContentTheSame and
 * getChangePayload. Each subclass supplies isSame, matching rows either by class alone or by a key
 * read from the payload. Data-class rows get their equality from the payload only, and four
 * singleton objects carry the NO_DATA payload for the loading, large-screen loading, error and
 * service title rows. GalleryItem is the one row that reports a partial change, namely just a new
 * selected image index.
 */
package cz.pridador.catalog.product.detail.adapter

import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscounts
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.api.detail.param.navigation.model.data.Param
import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.base.info.adapter.InfoAdapter.InfoParams
import cz.pridador.base.resource.Dimension
import cz.pridador.base.time.model.CountdownInfo
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.base.widget.list.model.data.ButtonArgs
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.review.model.list.data.ReviewStats
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.product.detail.adapter.DescriptionDelegate.Params as DescriptionParams
import cz.pridador.catalog.product.detail.adapter.ProductDescriptionSectionDelegate.Params as ProductDescriptionParams
import cz.pridador.catalog.product.detail.adapter.FooterInfoAdapter.FooterInfoParams
import cz.pridador.catalog.product.detail.adapter.LargeScreenDelegate.LargeScreenItems
import cz.pridador.catalog.product.detail.model.general.data.ChristmasActionRow
import cz.pridador.catalog.product.detail.model.general.data.LegalInfo
import cz.pridador.catalog.product.detail.model.general.data.ProductAdditionalBuy
import cz.pridador.catalog.product.detail.model.general.data.ProductAvailabilityAndPrices
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailActionRow
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFooter
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailGalleryInfo
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailVideo
import cz.pridador.catalog.product.detail.model.general.data.ProductDiscussions
import cz.pridador.catalog.product.detail.model.general.data.ProductHeader
import cz.pridador.catalog.product.detail.model.general.data.ProductParam
import cz.pridador.catalog.product.detail.model.general.data.ProductPreview
import cz.pridador.catalog.product.detail.model.general.data.ProductSeoCategoryNameWithAction
import cz.pridador.catalog.product.detail.model.general.data.SubscriptionInfo
import cz.pridador.catalog.product.detail.model.promo.data.BetterDeviceBanner
import cz.pridador.catalog.product.detail.model.promo.data.PartnerVoucherInfo
import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisements
import cz.pridador.catalog.product.detail.model.promo.data.ProductPromo
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariant
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup
import cz.pridador.catalog.product.detail.model.variant.data.VariantsInfo

/**
 * Every subclass passes ViewType.X.ordinal here, so a row's int follows the enum's declaration
 * order. Because the class is sealed, a when over row types can be exhaustive.
 */
internal sealed class ProductDetailItem<T>(
    override val viewType: Int,
) : PayloadItem<ProductDetailItem<*>> {

    /**
     * Each subclass narrows this to its own T, so isSame and getChangePayload in the subclasses
     * can read typed payload fields without casting their own value.
     */
    abstract override val payload: T

    /**
     * Forwards straight to the PayloadItem default. GalleryItem is the only subclass in this
     * hierarchy that replaces it.
     */
    override fun getChangePayload(newItem: ProductDetailItem<*>) =
        super.getChangePayload(newItem)

    /**
     * Forwards to the PayloadItem default, and no subclass here overrides it, so content
     * comparison is the same for every row.
     */
    override fun isContentTheSame(newItem: ProductDetailItem<*>) =
        super.isContentTheSame(newItem)

    /**
     * The ordinals are the view-type ints. Adding, removing or reordering an entry therefore
     * renumbers every entry after it, so any code keyed on these ints has to read them from this
     * enum rather than from stored numbers. No two row classes in this hierarchy share an entry.
     */
    enum class ViewType {
        // Worked numbers: ACCESSORIES has ordinal 0, ERROR 19 and LOADING 29, so ErrorItem's
        // viewType is 19 and LoadingItem's is 29. Inserting one entry before ERROR would make them
        // 20 and 30.
        ACCESSORIES,
        ACCESSORIES_FOOTER,
        ACCESSORIES_PROMO,
        ACCESSORIES_TITLE,
        ADDITIONAL_BUY,
        ADVERTISEMENT,
        ALTERNATIVE,
        ALTERNATIVES_TITLE,
        THREE_DIMENSIONAL_MODEL_WITH_TOOLTIP,
        THREE_DIMENSIONAL_MODEL,
        AVAILABILITY_AND_PRICES,
        BETTER_DEVICE_BANNER,
        BUY_SECTION,
        CHRISTMAS_ACTIONS,
        COUNTDOWN,
        DESCRIPTION,
        DESCRIPTION_PEREX,
        DESCRIPTION_TOGGLE,
        DISCUSSIONS,
        ERROR,
        FEEDBACK,
        FOOTER,
        FOOTER_INFO,
        GALLERY,
        GIFT_ADVISOR,
        INGREDIENTS,
        LARGE_SCREEN_LAYOUT,
        LARGE_SCREEN_LOADING,
        LEGAL_INFO,
        LOADING,
        MAGAZINE_HISTORY,
        MAGAZINE_HISTORY_FOOTER,
        MAGAZINE_HISTORY_TITLE,
        PARAM,
        PARAM_GROUP_TITLE,
        PARAMS_SIMPLE,
        PARTNER_VOUCHER_HEADER,
        PARTNER_VOUCHER_INFO,
        PREVIEW,
        PRODUCT_ACTIONS,
        PROMO,
        QUANTITY_DISCOUNT,
        REVIEW_INFO,
        REVIEW_PERCENTAGE,
        REVIEW_SUMMARY,
        SECTION_LIST,
        SEO_CATEGORIES,
        SERVICE,
        SERVICE_TITLE,
        SPACE,
        SUBSCRIPTION,
        TITLE,
        VARIANT_PARAM_GROUP,
        VARIANTS,
        VARIANTS_BUTTON,
        VIDEO,
    }

    /**
     * A singleton, so any two loading rows are the same instance. It matches only another
     * LoadingItem.
     */
    object LoadingItem : ProductDetailItem<Unit>(ViewType.LOADING.ordinal) {

        /**
         * Typed as Unit through the shared NO_DATA value. The row carries nothing to compare
         * beyond its class.
         */
        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is LoadingItem
        }
    }

    /**
     * The large-screen counterpart of LoadingItem. It has its own view type and matches only
     * itself, so it is never treated as the same row as LoadingItem.
     */
    object LargeScreenLoadingItem : ProductDetailItem<Unit>(ViewType.LARGE_SCREEN_LOADING.ordinal) {

        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is LargeScreenLoadingItem
        }
    }

    @Suppress("unused")
    data class TitleItem(
        override val payload: ProductHeader,
    ) : ProductDetailItem<ProductHeader>(ViewType.TITLE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is TitleItem
        }
    }

    /**
     * Matched by class alone. A countdown whose values change stays the same row.
     */
    data class CountdownItem(
        override val payload: CountdownInfo,
    ) : ProductDetailItem<CountdownInfo>(ViewType.COUNTDOWN.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is CountdownItem
        }
    }

    /**
     * Matched by class alone, so at most one gift advisor row can be told apart in a list.
     */
    data class GiftAdviserItem(
        override val payload: GiftAdvisor,
    ) : ProductDetailItem<GiftAdvisor>(ViewType.GIFT_ADVISOR.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is GiftAdviserItem
        }
    }

    /**
     * The error state is a singleton with no payload. It matches only itself.
     */
    object ErrorItem : ProductDetailItem<Unit>(ViewType.ERROR.ordinal) {

        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: ProductDetailItem<*>): Boolean = newItem is ErrorItem
    }

    @Suppress("unused")
    data class DescriptionPerexItem(
        override val payload: DescriptionParams,
    ) : ProductDetailItem<DescriptionParams>(ViewType.DESCRIPTION_PEREX.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is DescriptionPerexItem
        }
    }

    @Suppress("unused")
    data class DescriptionItem(
        override val payload: String,
    ) : ProductDetailItem<String>(ViewType.DESCRIPTION.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is DescriptionItem
        }
    }

    @Suppress("unused")
    data class IngredientsItem(
        override val payload: String,
    ) : ProductDetailItem<String>(ViewType.INGREDIENTS.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is IngredientsItem
        }
    }

    @Suppress("unused")
    data class DescriptionToggleItem(
        override val payload: ProductDescriptionParams,
    ) : ProductDetailItem<ProductDescriptionParams>(ViewType.DESCRIPTION_TOGGLE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is DescriptionToggleItem
        }
    }

    data class BetterDeviceBannerItem(
        override val payload: BetterDeviceBanner,
    ) : ProductDetailItem<BetterDeviceBanner>(ViewType.BETTER_DEVICE_BANNER.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is BetterDeviceBannerItem
        }
    }

    @Suppress("unused")
    data class SeoCategoriesItem(
        override val payload: List<ProductSeoCategoryNameWithAction>,
    ) : ProductDetailItem<List<ProductSeoCategoryNameWithAction>>(ViewType.SEO_CATEGORIES.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is SeoCategoriesItem
        }
    }

    data class ParamsSimpleItem(
        override val payload: ProductParam,
    ) : ProductDetailItem<ProductParam>(ViewType.PARAMS_SIMPLE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ParamsSimpleItem
        }
    }

    data class ParamItem(
        override val payload: Param,
    ) : ProductDetailItem<Param>(ViewType.PARAM.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            // Identity comes from the param id. Two ParamItem rows with the same id but different
            // values are the same entry with changed content, while different ids are separate
            // rows.
            return newItem is ParamItem && newItem.payload.id == payload.id
        }
    }

    data class ParamGroupTitleItem(
        override val payload: String,
    ) : ProductDetailItem<String>(ViewType.PARAM_GROUP_TITLE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            // Keyed by the title text itself. Two groups with equal titles would match each other.
            return newItem is ParamGroupTitleItem && newItem.payload == payload
        }
    }

    data class AdditionalBuyItem(
        override val payload: ProductAdditionalBuy,
    ) : ProductDetailItem<ProductAdditionalBuy>(ViewType.ADDITIONAL_BUY.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is AdditionalBuyItem
        }
    }

    /**
     * A single footer row per list, matched by class.
     */
    data class FooterItem(
        override val payload: ProductDetailFooter,
    ) : ProductDetailItem<ProductDetailFooter>(ViewType.FOOTER.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is FooterItem
        }
    }

    /**
     * Shares the ButtonArgs<Unit> payload type with PeltaVioFooterItem. The class check in isSame
     * keeps the two apart.
     */
    data class ProductAccessoriesFooterItem(
        override val payload: ButtonArgs<Unit>,
    ) : ProductDetailItem<ButtonArgs<Unit>>(ViewType.ACCESSORIES_FOOTER.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ProductAccessoriesFooterItem
        }
    }

    /**
     * The accessory promo list is one row, so it is matched by class regardless of its items.
     */
    data class ProductAccessoriesPromoItem(
        override val payload: List<ProductDetailProductListItem>,
    ) : ProductDetailItem<List<ProductDetailProductListItem>>(ViewType.ACCESSORIES_PROMO.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ProductAccessoriesPromoItem
        }
    }

    data class ProductAccessoriesTitleItem(
        override val payload: StringResource,
    ) : ProductDetailItem<StringResource>(ViewType.ACCESSORIES_TITLE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            // Matched by class and by StringResource equality, so two accessory titles built from
            // different resources are separate rows.
            return newItem is ProductAccessoriesTitleItem && newItem.payload == payload
        }
    }

    /**
     * The payload is a DataResult. A switch between its states keeps the same row, because isSame
     * looks only at the class.
     */
    data class ProductAccessoriesItem(
        override val payload: DataResult<DetailProductListProducts>,
    ) : ProductDetailItem<DataResult<DetailProductListProducts>>(ViewType.ACCESSORIES.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ProductAccessoriesItem
        }
    }

    data class ProductActionsItem(
        override val payload: ProductDetailActionRow,
    ) : ProductDetailItem<ProductDetailActionRow>(ViewType.PRODUCT_ACTIONS.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ProductActionsItem
        }
    }

    /**
     * Matched by class alone, in the same way as ProductActionsItem, but it uses its own view
     * type.
     */
    data class ChristmasActionsItem(
        override val payload: ChristmasActionRow,
    ) : ProductDetailItem<ChristmasActionRow>(ViewType.CHRISTMAS_ACTIONS.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ChristmasActionsItem
        }
    }

    /**
     * One availability and price row per list. Price or stock changes count as content changes.
     */
    data class AvailabilityAndPricesItem(
        override val payload: ProductAvailabilityAndPrices,
    ) : ProductDetailItem<ProductAvailabilityAndPrices>(ViewType.AVAILABILITY_AND_PRICES.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is AvailabilityAndPricesItem
        }
    }

    data class VideoItem(
        override val payload: ProductDetailVideo,
    ) : ProductDetailItem<ProductDetailVideo>(ViewType.VIDEO.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            // Keyed by youtubeHash. For example, two videos with hashes "a1" and "b2" are separate
            // rows, while the same hash with a changed title is one row whose content changed.
            return (newItem as? VideoItem)?.payload?.youtubeHash == payload.youtubeHash
        }
    }

    data class PromoItem(
        override val payload: ProductPromo,
    ) : ProductDetailItem<ProductPromo>(ViewType.PROMO.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is PromoItem
        }
    }

    /**
     * PartnerVoucherInfoItem and PartnerVoucherHeaderItem take the same PartnerVoucherInfo value.
     * The class check in each isSame keeps them from matching each other.
     */
    data class PartnerVoucherInfoItem(
        override val payload: PartnerVoucherInfo,
    ) : ProductDetailItem<PartnerVoucherInfo>(ViewType.PARTNER_VOUCHER_INFO.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is PartnerVoucherInfoItem
        }
    }

    data class PartnerVoucherHeaderItem(
        override val payload: PartnerVoucherInfo,
    ) : ProductDetailItem<PartnerVoucherInfo>(ViewType.PARTNER_VOUCHER_HEADER.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is PartnerVoucherHeaderItem
        }
    }

    /**
     * Unlike its siblings, this class name has no Item suffix. It is matched by class alone.
     */
    data class Advertisement(
        override val payload: ProductAdvertisements,
    ) : ProductDetailItem<ProductAdvertisements>(ViewType.ADVERTISEMENT.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is Advertisement
        }
    }

    /**
     * Holds the formatted review statistics as one row matched by class.
     */
    data class ReviewInfoItem(
        override val payload: ReviewStatsFormatted,
    ) : ProductDetailItem<ReviewStatsFormatted>(ViewType.REVIEW_INFO.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ReviewInfoItem
        }
    }

    data class ReviewPercentageItem(
        override val payload: ReviewStatsFormatted.Rating,
    ) : ProductDetailItem<ReviewStatsFormatted.Rating>(ViewType.REVIEW_PERCENTAGE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            // The check is on the new row's payload type, not its class. Any row whose payload is
            // a Rating with an equal value counts as the same; for example, old value 4 and new
            // value 4 match, while 4 and 5 do not.
            val newPayload = newItem.payload as? ReviewStatsFormatted.Rating ?: return false
            return newPayload.value == payload.value
        }
    }

    /**
     * The raw ReviewStats is kept, unlike ReviewInfoItem, which holds the formatted form. It is
     * matched by class alone.
     */
    data class ReviewSummaryItem(
        override val payload: ReviewStats,
    ) : ProductDetailItem<ReviewStats>(ViewType.REVIEW_SUMMARY.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ReviewSummaryItem
        }
    }

    /**
     * All discussions are one row, matched by class.
     */
    data class DiscussionsItem(
        override val payload: ProductDiscussions,
    ) : ProductDetailItem<ProductDiscussions>(ViewType.DISCUSSIONS.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is DiscussionsItem
        }
    }

    @Suppress("unused")
    data class GalleryItem(
        override val payload: ProductDetailGalleryInfo,
    ) : ProductDetailItem<ProductDetailGalleryInfo>(ViewType.GALLERY.ordinal) {

        // When only the selected image differs, the new index is passed as a partial change payload
        override fun getChangePayload(newItem: ProductDetailItem<*>): Any? {
            // Returns the new selected index only when the new row is a GalleryItem and nothing
            // but that index differs. Otherwise it falls back to the default change payload.
            return (newItem as? GalleryItem)
                ?.takeIf {
                    // Copies the new payload with the old index so the two can be compared on
                    // everything else. For example, old {images A,B,C, index 0} and new {A,B,C,
                    // index 2} become equal after the copy, so 2 is returned. If the images
                    // change, the copy differs and the default path runs.
                    it.payload.copy(
                        selectedImageIndex = payload.selectedImageIndex,
                    ) == payload
                }
                ?.payload
                ?.selectedImageIndex ?: super.getChangePayload(newItem)
        }

        /**
         * Matched by class, so an index change is reported through getChangePayload above rather
         * than as a new row.
         */
        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is GalleryItem
        }
    }

    data class ServiceItem(
        override val payload: OrderItemService,
    ) : ProductDetailItem<OrderItemService>(ViewType.SERVICE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            // Keyed by accessoryId, so each service in a list can be tracked as its own row across
            // updates.
            return (newItem as? ServiceItem)?.payload?.accessoryId == payload.accessoryId
        }
    }

    /**
     * All variants form a single row, matched by class.
     */
    data class VariantsItem(
        override val payload: List<ProductDetailVariant>,
    ) : ProductDetailItem<List<ProductDetailVariant>>(ViewType.VARIANTS.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is VariantsItem
        }
    }

    data class VariantParamGroupItem(
        override val payload: ProductDetailVariantParamGroup,
    ) : ProductDetailItem<ProductDetailVariantParamGroup>(ViewType.VARIANT_PARAM_GROUP.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            // Keyed by the group id, so several variant parameter groups can coexist and be
            // matched one to one.
            return (newItem as? VariantParamGroupItem)?.payload?.id == payload.id
        }
    }

    @Suppress("unused")
    data class PreviewItem(
        override val payload: ProductPreview,
    ) : ProductDetailItem<ProductPreview>(ViewType.PREVIEW.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is PreviewItem
        }
    }

    data class SubscriptionItem(
        override val payload: SubscriptionInfo,
    ) : ProductDetailItem<SubscriptionInfo>(ViewType.SUBSCRIPTION.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            // Compares subscription ids. If the new row is another class, or its subscription id
            // is null, let is skipped and the result is null, which the == true turns into false.
            // Two rows both holding subscription id 7 match.
            return (newItem as? SubscriptionItem)?.payload?.subscription?.id?.let {
                it == payload.subscription.id
            } == true
        }
    }

    @Suppress("unused")
    data class PeltaVioItem(
        override val payload: List<ProductDetailProductListItem>,
    ) : ProductDetailItem<List<ProductDetailProductListItem>>(ViewType.MAGAZINE_HISTORY.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is PeltaVioItem
        }
    }

    @Suppress("unused")
    data class PeltaVioFooterItem(
        override val payload: ButtonArgs<Unit>,
    ) : ProductDetailItem<ButtonArgs<Unit>>(ViewType.MAGAZINE_HISTORY_FOOTER.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is PeltaVioFooterItem
        }
    }

    data class PeltaVioTitleItem(
        override val payload: StringResource,
    ) : ProductDetailItem<StringResource>(ViewType.MAGAZINE_HISTORY_TITLE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            // Matched by class and by StringResource equality, the same rule as the other title
            // rows.
            return newItem is PeltaVioTitleItem && newItem.payload == payload
        }
    }

    /**
     * This and ThreeDimensionalModelWithTooltipItem share ButtonArgs<String>. Only the class and
     * the view type tell which of the two layouts is used.
     */
    data class ThreeDimensionalModelItem(
        override val payload: ButtonArgs<String>,
    ) : ProductDetailItem<ButtonArgs<String>>(ViewType.THREE_DIMENSIONAL_MODEL.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ThreeDimensionalModelItem
        }
    }

    data class ThreeDimensionalModelWithTooltipItem(
        override val payload: ButtonArgs<String>,
    ) : ProductDetailItem<ButtonArgs<String>>(ViewType.THREE_DIMENSIONAL_MODEL_WITH_TOOLTIP.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ThreeDimensionalModelWithTooltipItem
        }
    }

    /**
     * One quantity discount row per list, matched by class.
     */
    data class QuantityDiscountItem(
        override val payload: ProductQuantityDiscounts,
    ) : ProductDetailItem<ProductQuantityDiscounts>(ViewType.QUANTITY_DISCOUNT.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is QuantityDiscountItem
        }
    }

    /**
     * Matched by class alone. If several alternatives appear in one list, any one of them matches
     * any other.
     */
    data class AlternativeItem(
        override val payload: ProductWithAmount,
    ) : ProductDetailItem<ProductWithAmount>(ViewType.ALTERNATIVE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is AlternativeItem
        }
    }

    /**
     * Keyed by its StringResource, like the accessory and PeltaVio titles.
     */
    data class AlternativesTitleItem(
        override val payload: StringResource,
    ) : ProductDetailItem<StringResource>(ViewType.ALTERNATIVES_TITLE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is AlternativesTitleItem && newItem.payload == payload
        }
    }

    /**
     * The horizontal section list is one row, so a change to any section keeps its identity.
     */
    data class SectionHorizontalListItem(
        override val payload: List<ProductDetailSection>,
    ) : ProductDetailItem<List<ProductDetailSection>>(ViewType.SECTION_LIST.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is SectionHorizontalListItem
        }
    }

    /**
     * Matched by class alone, so every spacer matches every other spacer. A different Dimension
     * counts as changed content.
     */
    data class SpaceItem(
        override val payload: Dimension,
    ) : ProductDetailItem<Dimension>(ViewType.SPACE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is SpaceItem
        }
    }

    data class VariantsButton(
        override val payload: VariantsInfo,
    ) : ProductDetailItem<VariantsInfo>(ViewType.VARIANTS_BUTTON.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is VariantsButton
        }
    }

    /**
     * Wraps the LargeScreenItems of LargeScreenDelegate as a single row, matched by class.
     */
    data class LargeScreenLayoutItem(
        override val payload: LargeScreenItems,
    ) : ProductDetailItem<LargeScreenItems>(ViewType.LARGE_SCREEN_LAYOUT.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is LargeScreenLayoutItem
        }
    }

    /**
     * A singleton with no payload, matched only by itself. The payload property is declared after
     * isSame, but that order has no effect.
     */
    object ServiceTitleItem : ProductDetailItem<Unit>(ViewType.SERVICE_TITLE.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is ServiceTitleItem
        }

        override val payload = PayloadItem.NO_DATA
    }

    data class FooterInfoItem(
        override val payload: FooterInfoParams,
    ) : ProductDetailItem<FooterInfoParams>(ViewType.FOOTER_INFO.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is FooterInfoItem
        }
    }

    /**
     * The payload is InfoAdapter.InfoParams parameterised with LegalInfo.
     */
    data class LegalInfoItem(
        override val payload: InfoParams<LegalInfo>,
    ) : ProductDetailItem<InfoParams<LegalInfo>>(ViewType.LEGAL_INFO.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            // Identity is the wrapped info value compared with ==, so a change of LegalInfo makes
            // a different row. Other fields of InfoParams only count as content.
            return (newItem as? LegalInfoItem)?.payload?.info == payload.info
        }
    }

    /**
     * The last row type, matched by class alone like most rows here.
     */
    data class FeedbackItem(
        override val payload: ProductDetailFeedback,
    ) : ProductDetailItem<ProductDetailFeedback>(ViewType.FEEDBACK.ordinal) {

        override fun isSame(newItem: ProductDetailItem<*>): Boolean {
            return newItem is FeedbackItem
        }
    }
}
