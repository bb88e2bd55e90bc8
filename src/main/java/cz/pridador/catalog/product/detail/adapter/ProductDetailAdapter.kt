/*
 * Builds one delegate-based list adapter for the product detail body by mapping each ViewType
 * ordinal to the delegate that creates and binds rows of that type. Nearly every delegate is
 * injected through the constructor. The header for SERVICE_TITLE, the TITLE header and the space
 * rows are created here. Both the keys and the items use ViewType ordinals, so reordering the enum
 * keeps the pairs matched. View types such as GALLERY or LEGAL_INFO are not mapped here;
 * TopSectionAdapter maps them.
 */
package cz.pridador.catalog.product.detail.adapter

import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.widget.list.ButtonDelegate
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.SpaceItemAdapter
import cz.pridador.base.widget.list.TextItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.adapter.QuantityDiscountPickerAdapter

import zp.LayoutIds

/**
 * None of the parameters is declared as val, so each is used only as a map value and is not kept
 * as a property. Callers must hold their own references to any delegate whose events they need.
 */
internal class ProductDetailAdapter(
    accessoriesDelegate: ProductListAdapter,
    actionsDelegate: ProductDetailActionDelegate,
    additionalBuyDelegate: AdditionalBuyAdapter,
    availabilityAndPricesDelegate: ProductAvailabilityAdapter,
    christmasActionsDelegate: ChristmasActionAdapter,
    peltaVioDelegate: ProductDetailRelatedAdapter,
    peltaVioTitleDelegate: TextItemAdapter.StringResourceAdapter,
    peltaVioFooterDelegate: ButtonDelegate<Unit>,
    partnerVoucherHeaderDelegate: PartnerVoucherAdapter,
    partnerVoucherInfoDelegate: PartnerVoucherAdapter2,
    previewDelegate: ProductPreviewDelegate,
    promosDelegate: ProductPromoDelegate,
    quantityDiscountDelegate: QuantityDiscountPickerAdapter,
    serviceDelegate: OrderServiceDelegate,
    subscriptionDelegate: SubscriptionAdapter,
    variantParamsDelegate: VariantParamGroupDelegate,
    variantsDelegate: ProductVariantAdapter,
    variantsButtonDelegate: VariantsDelegate,
) : DelegateListAdapter<ProductDetailItem<*>>() {

    /**
     * Created once per adapter instance and referenced only from the SPACE entry below.
     */
    private val spaceDelegate = SpaceItemAdapter()

    /**
     * Each ordinal must appear only once, because mapOf keeps only the last value for a repeated
     * key and would silently drop the earlier delegate. The three MAGAZINE_HISTORY types are
     * served by the peltaVio delegates: a related-products list, a string-resource title and a
     * Unit button footer.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        ProductDetailItem.ViewType.ACCESSORIES.ordinal to accessoriesDelegate,
        ProductDetailItem.ViewType.ADDITIONAL_BUY.ordinal to additionalBuyDelegate,
        ProductDetailItem.ViewType.AVAILABILITY_AND_PRICES.ordinal to availabilityAndPricesDelegate,
        ProductDetailItem.ViewType.CHRISTMAS_ACTIONS.ordinal to christmasActionsDelegate,
        ProductDetailItem.ViewType.MAGAZINE_HISTORY.ordinal to peltaVioDelegate,
        ProductDetailItem.ViewType.MAGAZINE_HISTORY_TITLE.ordinal to peltaVioTitleDelegate,
        ProductDetailItem.ViewType.MAGAZINE_HISTORY_FOOTER.ordinal to peltaVioFooterDelegate,
        ProductDetailItem.ViewType.PARTNER_VOUCHER_HEADER.ordinal to partnerVoucherHeaderDelegate,
        ProductDetailItem.ViewType.PARTNER_VOUCHER_INFO.ordinal to partnerVoucherInfoDelegate,
        ProductDetailItem.ViewType.PREVIEW.ordinal to previewDelegate,
        ProductDetailItem.ViewType.PRODUCT_ACTIONS.ordinal to actionsDelegate,
        ProductDetailItem.ViewType.PROMO.ordinal to promosDelegate,
        ProductDetailItem.ViewType.QUANTITY_DISCOUNT.ordinal to quantityDiscountDelegate,
        ProductDetailItem.ViewType.SERVICE.ordinal to serviceDelegate,
        ProductDetailItem.ViewType.SERVICE_TITLE.ordinal to InflatingAdapter(LayoutIds.item_header_services),
        ProductDetailItem.ViewType.SPACE.ordinal to spaceDelegate,
        ProductDetailItem.ViewType.SUBSCRIPTION.ordinal to subscriptionDelegate,
        ProductDetailItem.ViewType.TITLE.ordinal to ProductHeaderAdapter(),
        ProductDetailItem.ViewType.VARIANT_PARAM_GROUP.ordinal to variantParamsDelegate,
        ProductDetailItem.ViewType.VARIANTS.ordinal to variantsDelegate,
        ProductDetailItem.ViewType.VARIANTS_BUTTON.ordinal to variantsButtonDelegate,
    )
}
