/*
 * Lays out the product detail as two side-by-side lists inside one list row, for wide screens. The
 * constructor takes every item delegate the columns need. Each view holder builds a
 * TopSectionAdapter for the left column and a ProductDetailAdapter for the right from those same
 * delegate instances, and both inner lists draw recycled views from one pool. Binding a
 * LargeScreenItems pushes each column's list into its adapter.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.info.adapter.InfoAdapter
import cz.pridador.base.widget.list.ButtonDelegate
import cz.pridador.base.widget.list.TextItemAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.adapter.QuantityDiscountPickerAdapter
import cz.pridador.catalog.product.detail.model.general.data.LegalInfo
import resources.LayoutIds
import resources.ViewIds

internal class LargeScreenDelegate(
    private val advertisementDelegate: ProductAdvertisementAdapter,
    private val betterDeviceBannerDelegate: BetterDeviceBannerDelegate,
    private val countdownDelegate: CountdownDelegate,
    private val galleryDelegate: ProductDetailGalleryDelegate,
    private val giftAdvisorDelegate: GiftAdvisorAdapter,
    private val accessoriesDelegate: ProductListAdapter,
    private val actionsDelegate: ProductDetailActionDelegate,
    private val additionalBuyDelegate: AdditionalBuyAdapter,
    private val availabilityAndPricesDelegate: ProductAvailabilityAdapter,
    private val christmasActionsDelegate: ChristmasActionAdapter,
    private val peltaVioDelegate: ProductDetailRelatedAdapter,
    private val peltaVioTitleDelegate: TextItemAdapter.StringResourceAdapter,
    private val peltaVioFooterDelegate: ButtonDelegate<Unit>,
    private val arModelDelegate: ButtonDelegate<String>,
    private val arModelDelegateWithTooltip: ButtonDelegate<String>,
    private val partnerVoucherHeaderDelegate: PartnerVoucherAdapter,
    private val partnerVoucherInfoDelegate: PartnerVoucherAdapter2,
    private val previewDelegate: ProductPreviewDelegate,
    private val promoDelegate: ProductPromoDelegate,
    private val quantityDiscountDelegate: QuantityDiscountPickerAdapter,
    private val serviceDelegate: OrderServiceDelegate,
    private val subscriptionDelegate: SubscriptionAdapter,
    private val variantParamsDelegate: VariantParamGroupDelegate,
    private val variantsDelegate: ProductVariantAdapter,
    private val variantsButtonDelegate: VariantsDelegate,
    private val legalInfoDelegate: InfoAdapter<LegalInfo>
) : ItemDelegate<LargeScreenDelegate.LargeScreenViewHolder, LargeScreenDelegate.LargeScreenItems> {

    // Row model: leftColumnItems go to the TopSectionAdapter and rightColumnItems go to the
    // ProductDetailAdapter.
    data class LargeScreenItems(
        val leftColumnItems: List<ProductDetailItem<*>>,
        val rightColumnItems: List<ProductDetailItem<*>>
    )

    // shared by the left and right column lists
    private val sharedPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup): LargeScreenViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.largeScreen, parent, false)
        /**
         * Every holder this delegate creates gets the same pool, so inner views can be reused
         * across holders as well as across the two columns.
         */
        return LargeScreenViewHolder(view, sharedPool)
    }

    override fun onBindViewHolder(holder: LargeScreenViewHolder, data: LargeScreenItems) {
        holder.bind(data)
    }

    // Inner so that its adapters can be built from the outer class's delegate fields.
    inner class LargeScreenViewHolder(val view: View, sharedPool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(view) {

        private val leftRecyclerView: RecyclerView = view.findViewById(ViewIds.largeScreenLeftRv)
        private val rightRecyclerView: RecyclerView = view.findViewById(ViewIds.largeScreenRightRv)

        /**
         * Delegate instances are shared by all holders and both adapters, so a delegate's own
         * state, such as the click flow in BetterDeviceBannerDelegate, gathers events from every
         * holder that uses it.
         */
        private val leftAdapter = TopSectionAdapter(
            advertisementDelegate,
            betterDeviceBannerDelegate,
            countdownDelegate,
            galleryDelegate,
            giftAdvisorDelegate,
            legalInfoDelegate,
            arModelDelegate,
            arModelDelegateWithTooltip,
        )

        private val rightAdapter = ProductDetailAdapter(
            accessoriesDelegate,
            actionsDelegate,
            additionalBuyDelegate,
            availabilityAndPricesDelegate,
            christmasActionsDelegate,
            peltaVioDelegate,
            peltaVioTitleDelegate,
            peltaVioFooterDelegate,
            partnerVoucherHeaderDelegate,
            partnerVoucherInfoDelegate,
            previewDelegate,
            promoDelegate,
            quantityDiscountDelegate,
            serviceDelegate,
            subscriptionDelegate,
            variantParamsDelegate,
            variantsDelegate,
            variantsButtonDelegate
        )

        /**
         * Wiring runs once per holder; bind only swaps the item lists, so a rebound holder keeps
         * its adapters.
         */
        init {
            // A RecycledViewPool keys cached holders by view type, so the view type numbers used
            // by both adapters must not name different holder classes.
            leftRecyclerView.setRecycledViewPool(sharedPool)
            leftRecyclerView.adapter = leftAdapter

            rightRecyclerView.setRecycledViewPool(sharedPool)
            rightRecyclerView.adapter = rightAdapter
        }

        /**
         * Both columns are updated on every bind, even if only one of them changed.
         */
        fun bind(items: LargeScreenItems) {
            leftAdapter.submitItems(items.leftColumnItems)
            rightAdapter.submitItems(items.rightColumnItems)
        }
    }
}
