/*
 * Holds the product detail response as one immutable object that kotlinx.serialization builds from
 * the received payload. It has no methods: callers read its properties, and the nested types nest
 * in the same way. The properties have no @SerialName, so each property name is also the
 * serialized key, mixing snake_case names such as can_buy and avail_color with camelCase names
 * such as priceWithoutVat. Renaming a property therefore changes which key it reads. Price data
 * comes in several forms: String fields (price, cprice, priceWithoutVat, cashBackPrice), a Float
 * (priceNoCurrency) and a Double (gaPrice).
 */
package cz.pridador.catalog.product.detail.model.general.response

import cz.pridador.base.api.catalog.product.api.model.response.GiftAdvisor
import cz.pridador.base.api.catalog.product.api.model.response.QuantityDiscount
import cz.pridador.base.api.catalog.product.api.model.response.StickerIcon
import cz.pridador.base.api.detail.misc.navigation.model.response.ProductCashbackDialog
import cz.pridador.base.api.detail.param.navigation.model.response.ParamGroup
import cz.pridador.base.api.setup.web.api.model.response.AgeRestriction
import cz.pridador.base.cart.content.repository.model.response.OrderItemServiceResponse
import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.text.format.model.response.TextToBeFormatted
import cz.pridador.catalog.category.model.response.BreadcrumbCategories
import cz.pridador.catalog.product.detail.model.promo.response.B2bDeal
import cz.pridador.catalog.product.detail.model.promo.response.PartnerVoucherInfo
import cz.pridador.catalog.product.detail.model.promo.response.ProductAlzaNeo
import cz.pridador.catalog.product.detail.model.promo.response.ProductPromo
import cz.pridador.catalog.product.detail.model.related.response.ProductDetailRelated
import cz.pridador.catalog.product.detail.model.variant.response.ProductDetailVariantInfo
import cz.pridador.catalog.product.detail.model.variant.response.ProductDetailVariantParamGroup
import cz.pridador.catalog.product.detail.model.variant.response.ProductVariantsBanner
import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds a serializer from the primary constructor, so every constructor
 * parameter is a serialized property, and each nested type used here must be serializable too or
 * compilation fails. No parameter has a default value. With default Json settings, every key must
 * therefore be present in the input, or decoding throws MissingFieldException. A non-nullable
 * property such as id, name, self, breadcrumb or seo_categories also rejects an explicit null,
 * while a nullable one such as code or parameterGroups accepts it. Adding a parameter without a
 * default makes older payloads that lack the key fail to decode. Because this is a plain class
 * rather than a data class, it gets no generated equals, hashCode, toString or copy. Two instances
 * decoded from identical input compare unequal, and changing a value means constructing a new
 * instance with all of its parameters.
 */
@Serializable
public class ProductDetail(
    public val self: AppAction,
    public val id: Int,
    public val code: String?,
    public val img: String?,
    public val name: String,
    public val spec: String?,
    public val specParent: String?,
    public val price: String?,
    public val cprice: String?,
    public val can_buy: Boolean,
    public val priceWithoutVat: String?,
    public val avail: String?,
    public val avail_color: String?,
    public val rating: Float?,
    public val url: String?,
    public val canStream: Boolean,
    public val canUserStream: Boolean,
    public val availabilityStatus: Int,
    public val avail_postfix: String?,
    public val avail_postfix_delivery: String?,
    public val start_time: Long?,
    public val end_time: Long?,
    public val recommendedForRent: ProductAlzaNeo?,
    public val showDelayedPaymentButton: Boolean,
    public val showGuaranteedShoppingLists: Boolean?,
    public val delayedPaymentPriceWithVat: String?,
    public val delayedPaymentRemainingPriceWithVat: String?,
    public val showUpsellDialog: Boolean,
    public val seo_categories: List<ProductSeoCategory>,
    public val priceNoCurrency: Float?,
    public val canCashBack: Boolean,
    public val name_ext: String?,
    public val descPageUrl: String?,
    public val parameterGroups: List<ParamGroup>?,
    public val video_list: List<ProductDetailVideo>?,
    public val cashBackPrice: String?,
    public val cashBackPriceLabel: String?,
    public val cashBackType: Int?,
    public val cashBackDialog: ProductCashbackDialog?,
    public val catalog_number: String?,
    public val warranty: String?,
    public val related_commodity: List<ProductDetailRelated>?,
    public val extendedWarranty: String?,
    public val commodityLife: String?,
    public val links: List<ProductDetailLink>?,
    public val promos: List<ProductPromo>?,
    public val type: Int,
    public val giftAdvisor: GiftAdvisor?,
    public val userOwns: Boolean,
    public val is_in_stock: Boolean,
    public val showBuyExpres: Boolean,
    public val minimumAmount: Double,
    public val categoryId: Int?,
    public val gaPrice: Double,
    public val currency: String,
    public val partnerVoucherInfo: PartnerVoucherInfo?,
    public val advertisements: List<String>?,
    public val rating_list: List<ProductRating>?,
    public val discussionPostCount: Int,
    public val imgs: List<ProductDetailGalleryImage>?,
    public val icons: List<StickerIcon>?,
    public val viewerProductInfo: AppAction,
    public val freeDeliveryType: Int,
    public val deliveryAvailabilities: GalsaLix?,
    public val descriptionBeforeDiscountRichText: TextToBeFormatted?,
    public val accessories: List<OrderItemServiceResponse>?,
    public val orderItemId: Int?,
    public val inBasket: Float,
    public val variantsParams: List<ProductDetailVariantParamGroup>?,
    public val productVariantsInfo: ProductDetailVariantInfo?,
    public val productVariants: ProductVariantsBanner?,
    public val b2bDeal: B2bDeal?,
    public val ageRestriction: AgeRestriction?,
    public val breadcrumb: List<BreadcrumbCategories>,
    public val previewEpub: String?,
    public val previewKindle: String?,
    public val previewPdf: String?,
    public val previewPdfReader: String?,
    public val previewAudioBook: String?,
    public val previewTrack: String?,
    public val producerId: Int,
    public val children: List<Subscription>?,
    public val currentIssueId: Int?,
    public val quantityDiscounts: List<QuantityDiscount>?,
    public val ingredientsPageUrl: String?,
    public val amountInPack: Float,
    public val isMobileDevice: Boolean,
    public val isDailySlasher: Boolean,
    public val legalClause: TextToBeFormatted?,
    public val buyerInfo: BuyerInfo?,
    public val threeDimensionalModel: ThreeDimensionalModel?,
    public val priceGuaranteeDialog: AppAction?,
    public val buyback: AppAction?
)
