/*
 * Holds everything the product detail screen shows for one product, built from a product detail
 * response by the secondary constructor. The constructor maps each response field into typed
 * values. Missing numbers become zero, missing flags become false and missing lists become empty
 * lists, while optional sections stay null. It also reads two more things: whether the info panel
 * is enabled, which decides whether a footer exists, and whether a variants banner is present,
 * which decides which variant data is kept. Through ProductEntity and ProductWithAmount the class
 * exposes only the base product and its cart amount, so code that takes those interfaces can
 * handle a detail like any other product entry.
 */
package cz.pridador.catalog.product.detail.model.general.data

import app.action2.toData
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.api.catalog.product.api.model.data.QuantityDiscount
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups
import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.api.setup.web.api.model.data.AgeRestriction
import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.text.format.model.data.TextToBeFormatted
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.category.model.data.Category
import cz.pridador.catalog.product.detail.model.general.response.ProductDetail as ProductDetailResponse
import cz.pridador.catalog.product.detail.model.promo.data.B2bDeal
import cz.pridador.catalog.product.detail.model.promo.data.PartnerVoucherInfo
import cz.pridador.catalog.product.detail.model.promo.data.ProductAlzaNeoInfo
import cz.pridador.catalog.product.detail.model.promo.data.ProductPromo
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailRelated
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariant
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup
import cz.pridador.catalog.product.detail.model.variant.data.VariantsInfo
import app.sticker.Sticker

/**
 * As a data class, two details with the same field values are equal, and copy() gives a changed
 * detail without rebuilding it from a response; product and amountInCart are the two members that
 * satisfy ProductEntity and ProductWithAmount.
 */
data class ProductDetail(
    override val product: cz.pridador.base.api.catalog.product.api.model.data.Product,
    override val amountInCart: AmountInCart,
    val self: AppAction,
    val spec: String?,
    val specParent: String?,
    val nameExt: String?,
    val descPageUrl: String?,
    val ingredientsPageUrl: String?,
    val availabilityStatus: ProductDetailAvailabilityStatus,
    val shareUrl: String?,
    val priceAmountIncludingVat: Float,
    val canBuy: Boolean,
    val priceWithoutVat: String?,
    val productAlzaNeoInfo: ProductAlzaNeoInfo?,
    val delayedPaymentVisible: Boolean,
    val productDelayedPaymentInfo: ProductDelayedPaymentInfo?,
    val christmasShoppingListsVisible: Boolean,
    val paramGroups: ParamGroups,
    val videos: List<ProductDetailVideo>,
    val seoCategories: List<Category>,
    val cashbackParams: ProductCashbackParams?,
    val cashbackPrice: String?,
    val cashbackPriceLabel: String?,
    val cashbackType: Int?,
    val footer: ProductDetailFooter?,
    val promos: List<ProductPromo>?,
    val productType: ProductDetailType,
    val canUserStream: Boolean,
    val giftAdvisor: GiftAdvisor?,
    val userOwns: Boolean,
    val startTime: Long,
    val endTime: Long,
    val relatedList: List<ProductDetailRelated>,
    val isInStock: Boolean,
    val canBuyFastOrder: Boolean,
    val minimumAmount: Double,
    val code: String?,
    val categoryId: Int,
    val analyticsPrice: Double,
    val currency: String,
    val partnerVoucherInfo: PartnerVoucherInfo?,
    val advertisements: List<String>,
    val ratings: List<ProductRating>,
    val discussionPostCnt: Int,
    val imageUrls: List<ImageUrl>,
    val stickers: List<Sticker.UrlSticker>,
    val viewerProductInfo: AppAction,
    val freeDeliveryType: FreeDeliveryType,
    val availabilityPostfix: String?,
    val availabilityPostfixDelivery: String?,
    val deliveryAvailabilities: Meta?,
    val descriptionForPriceBeforeDiscount: TextToBeFormatted?,
    val services: List<OrderItemService>,
    val b2bDeal: B2bDeal?,
    val ageRestriction: AgeRestriction?,
    val breadcrumbs: List<Breadcrumb>,
    val previewEbookEpub: String?,
    val previewEbookKindle: String?,
    val previewEbookPdf: String?,
    val previewEbookPdfReader: String?,
    val previewAudiobook: String?,
    val previewAudioTrack: String?,
    val producerId: Int,
    val subscriptions: List<Subscription>,
    val currentIssueId: Int?,
    val quantityDiscounts: List<cz.pridador.base.api.catalog.product.api.model.data.QuantityDiscount>,
    val amountInPack: Float,
    val isMobileDevice: Boolean,
    val isDailySlasher: Boolean,
    val legalInfo: LegalInfo?,
    val buyerInfo: BuyerInfo?,
    val productVariants: List<ProductDetailVariant>,
    val variantParamGroups: List<ProductDetailVariantParamGroup>,
    val productVariantsInfo: VariantsInfo?,
    val threeDimensionalModelUrl: String?,
    val priceGuaranteeAction: AppAction?,
    val buyback: AppAction?,
) : ProductEntity, ProductWithAmount {

    // Passes product, amountInCart and self by position and every other field by name. A missing
    // rating becomes 0f, and a missing orderItemId becomes 0 in the cart amount. freeDeliveryType
    // is used as an index into the FreeDeliveryType constants: 0 picks the first constant, while a
    // negative value or one past the last constant falls back to NO_FREE_DELIVERY. Images whose
    // origUrl is null are dropped. When a variants banner exists, productVariantsInfo is set and
    // both variant lists are empty; when it is null, the lists are filled and productVariantsInfo
    // is null. productDelayedPaymentInfo is always created, even when delayed payment is hidden.
    constructor(
        response: ProductDetailResponse,
        isInfoPanelEnabled: Boolean,
    ) : this(
        cz.pridador.base.api.catalog.product.api.model.data.Product(
            response.id, response.name, response.img, response.price, response.cprice, response.avail,
            null, response.avail_color, response.rating ?: 0f,
            showCrossSell = response.showUpsellDialog,
        ),
        AmountInCart(response.inBasket.toInt(), response.orderItemId ?: 0),
        response.self.toData(),
        priceWithoutVat = response.priceWithoutVat,
        shareUrl = response.url,
        availabilityStatus = ProductDetailAvailabilityStatus(response.availabilityStatus),
        priceAmountIncludingVat = response.priceNoCurrency ?: 0f,
        canBuy = response.can_buy,
        spec = response.spec,
        specParent = response.specParent,
        nameExt = response.name_ext,
        descPageUrl = response.descPageUrl,
        ingredientsPageUrl = response.ingredientsPageUrl,
        productAlzaNeoInfo = response.recommendedForRent?.let(::ProductAlzaNeoInfo),
        delayedPaymentVisible = response.showDelayedPaymentButton,
        productDelayedPaymentInfo = ProductDelayedPaymentInfo(
            productId = response.id,
            shouldShowCrossSell = response.showUpsellDialog,
            imgUrl = response.img,
            pricePayNow = response.delayedPaymentPriceWithVat,
            pricePayLater = response.delayedPaymentRemainingPriceWithVat,
        ),
        christmasShoppingListsVisible = response.showGuaranteedShoppingLists ?: false,
        paramGroups = ParamGroups(
            response.parameterGroups?.map {
                // Wraps each response parameter group as a ParamGroup in the same order; when
                // parameterGroups is null, ParamGroups receives an empty list instead of null.
                cz.pridador.base.api.detail.param.navigation.model.data.ParamGroup(it)
            } ?: listOf()
        ),
        videos = response.video_list?.map { ProductDetailVideo(it) } ?: listOf(),
        seoCategories = response.seo_categories.map {
            // A null catType falls back to "CATEGORY", so every SEO category has a type string;
            // seo_categories is mapped without a null check, unlike most lists here, so an empty
            // response list simply yields no categories.
            Category(it.id, it.catTypeId, it.catType ?: "CATEGORY", it.name)
        },
        cashbackParams = response.cashBackDialog?.let { ProductCashbackParams(response.id, it) },
        cashbackPrice = response.cashBackPrice,
        cashbackPriceLabel = response.cashBackPriceLabel,
        cashbackType = response.cashBackType,
        footer = if (isInfoPanelEnabled) ProductDetailFooter(
            code = response.code,
            warranty = response.warranty,
            extendedWarranty = response.extendedWarranty,
            commodityLife = response.commodityLife,
            catalogNumber = response.catalog_number,
            links = response.links?.map(::ProductDetailLink) ?: listOf(),
        ) else null,
        promos = response.promos?.map(::ProductPromo),
        productType = ProductDetailType(response.type),
        canUserStream = response.canUserStream,
        giftAdvisor = response.giftAdvisor?.let { GiftAdvisor(it) },
        userOwns = response.userOwns,
        startTime = response.start_time ?: 0L,
        endTime = response.end_time ?: 0L,
        relatedList = response.related_commodity?.map { ProductDetailRelated(it) } ?: listOf(),
        isInStock = response.is_in_stock,
        canBuyFastOrder = response.showBuyExpres,
        minimumAmount = response.minimumAmount,
        code = response.code,
        categoryId = response.categoryId ?: 0,
        analyticsPrice = response.gaPrice,
        currency = response.currency,
        partnerVoucherInfo = response.partnerVoucherInfo?.let { PartnerVoucherInfo(it) },
        advertisements = response.advertisements ?: emptyList(),
        ratings = response.rating_list?.map { ProductRating(it) } ?: emptyList(),
        discussionPostCnt = response.discussionPostCount,
        stickers = response.icons?.map {
            // Each icon becomes a URL sticker; the click action is converted only when present and
            // stays null otherwise, and a null icons list gives no stickers.
            Sticker.UrlSticker(it.image, it.clickAction?.toData())
        } ?: listOf(),
        viewerProductInfo = response.viewerProductInfo.toData(),
        imageUrls = response.imgs?.mapNotNull { imgUrl ->
            imgUrl.origUrl?.let { url -> imgUrl.origUrl?.let { ImageUrl(url, it) } }
        } ?: listOf(),
        freeDeliveryType = FreeDeliveryType.values().getOrNull(response.freeDeliveryType)
            ?: FreeDeliveryType.NO_FREE_DELIVERY,
        availabilityPostfix = response.avail_postfix,
        availabilityPostfixDelivery = response.avail_postfix_delivery,
        deliveryAvailabilities = response.deliveryAvailabilities?.meta?.let { Meta(it) },
        descriptionForPriceBeforeDiscount = response.descriptionBeforeDiscountRichText?.let { TextToBeFormatted(it) },
        services = response.accessories?.map { OrderItemService(it) } ?: emptyList(),
        b2bDeal = response.b2bDeal?.let { B2bDeal(it) },
        ageRestriction = response.ageRestriction?.let { AgeRestriction(it) },
        breadcrumbs = response.breadcrumb.map {
            // Each breadcrumb shows its category name and carries that category's converted client
            // action, keeping the response order from the root down as delivered.
            Breadcrumb.Text(it.category.name, it.category.clientAction.toData())
        },
        previewEbookEpub = response.previewEpub,
        previewEbookKindle = response.previewKindle,
        previewEbookPdf = response.previewPdf,
        previewEbookPdfReader = response.previewPdfReader,
        previewAudiobook = response.previewAudioBook,
        previewAudioTrack = response.previewTrack,
        producerId = response.producerId,
        subscriptions = response.children?.map {
            // The subscription name is wrapped with StringResource.fromString so it can be shown
            // like other string resources; id and price are copied unchanged, and a null children
            // list gives no subscriptions.
            Subscription(it.id, StringResource.fromString(it.name), it.price)
        } ?: emptyList(),
        currentIssueId = response.currentIssueId,
        quantityDiscounts = response.quantityDiscounts?.map { QuantityDiscount(it) } ?: emptyList(),
        amountInPack = response.amountInPack,
        isMobileDevice = response.isMobileDevice,
        isDailySlasher = response.isDailySlasher,
        legalInfo = response.legalClause?.let { LegalInfo(it) },
        buyerInfo = response.buyerInfo?.let { BuyerInfo(it) },
        // Variants and their parameters are only listed when no variants banner is present
        productVariants = response.productVariantsInfo?.takeIf { response.productVariants == null }
            ?.ProductVariants
            ?.map { ProductDetailVariant(it) }
            .orEmpty(),
        variantParamGroups = response.variantsParams?.takeIf { response.productVariants == null }
            ?.map { ProductDetailVariantParamGroup(it) }
            .orEmpty(),
        productVariantsInfo = response.productVariants?.let { VariantsInfo(it) },
        threeDimensionalModelUrl = response.threeDimensionalModel?.urlObjectGlb,
        priceGuaranteeAction = response.priceGuaranteeDialog?.toData(),
        buyback = response.buyback?.toData(),
    )
}
