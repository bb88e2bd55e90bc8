/*
 * Maps the view types for the top of the product detail to their delegates: advertisement,
 * better-device banner, countdown, gallery, gift advisor, legal info and two 3D model buttons. It
 * works over the same ProductDetailItem type as ProductDetailAdapter. None of its ViewType keys
 * appears in that adapter's map, so each view type is handled by exactly one of the two adapters.
 */
package cz.pridador.catalog.product.detail.adapter

import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.info.adapter.InfoAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.ButtonDelegate
import cz.pridador.catalog.product.detail.model.general.data.LegalInfo

internal class TopSectionAdapter(
    advertisementDelegate: ProductAdvertisementAdapter,
    betterDeviceBannerDelegate: BetterDeviceBannerDelegate,
    countdownDelegate: CountdownDelegate,
    galleryDelegate: ProductDetailGalleryDelegate,
    giftAdvisorDelegate: GiftAdvisorAdapter,
    legalInfoDelegate: InfoAdapter<LegalInfo>,
    arModelDelegate: ButtonDelegate<String>,
    arModelDelegateWithTooltip: ButtonDelegate<String>,
) : DelegateListAdapter<ProductDetailItem<*>>() {

    /**
     * The two 3D model view types take two separate constructor arguments of the same type,
     * ButtonDelegate<String>. The argument order at the call site alone decides which delegate
     * gets the tooltip view type.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        ProductDetailItem.ViewType.ADVERTISEMENT.ordinal to advertisementDelegate,
        ProductDetailItem.ViewType.BETTER_DEVICE_BANNER.ordinal to betterDeviceBannerDelegate,
        ProductDetailItem.ViewType.COUNTDOWN.ordinal to countdownDelegate,
        ProductDetailItem.ViewType.GALLERY.ordinal to galleryDelegate,
        ProductDetailItem.ViewType.GIFT_ADVISOR.ordinal to giftAdvisorDelegate,
        ProductDetailItem.ViewType.LEGAL_INFO.ordinal to legalInfoDelegate,
        ProductDetailItem.ViewType.THREE_DIMENSIONAL_MODEL.ordinal to arModelDelegate,
        ProductDetailItem.ViewType.THREE_DIMENSIONAL_MODEL_WITH_TOOLTIP.ordinal to arModelDelegateWithTooltip,
    )
}
