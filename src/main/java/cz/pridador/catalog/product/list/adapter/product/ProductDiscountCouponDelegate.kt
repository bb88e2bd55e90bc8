/*
 * Renders a product card with a discount coupon and turns taps on the card and on its buy button
 * into two flows of ProductListItem. onCreateViewHolder inflates the card and applies the
 * constructor's width and horizontal padding once per holder. onBindViewHolder passes the item and
 * two emitting lambdas to the holder. The holder binds the shared product fields through
 * ProductViewHolder, the coupon fields from discountCoupons, and a countdown text fed from a flow.
 * A null item shows the skeleton placeholder.
 */
package cz.pridador.catalog.product.list.adapter.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.resource.values.R
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.ktx.SingleInstanceCollector
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.scope
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.catalog.product.adapter.ProductViewHolder
import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOf

/**
 * By default the card fills the parent's width and has no horizontal padding.
 */
class ProductDiscountCouponDelegate(
    private val itemWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    private val paddingHorizontal: Dimension = Dimension.getDp(0)
) : ItemDelegate<ProductDiscountCouponDelegate.ProductExpandedViewHolder, ProductListItem?> {
    private val _addProductToCart = sharedLatest<ProductListItem>()
    private val _productClick = sharedLatest<ProductListItem>()

    val productClick: Flow<ProductListItem> get() = _productClick.asSharedFlow()
    val addProductToCart: Flow<ProductListItem> get() = _addProductToCart.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ProductExpandedViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_discount_coupon, parent, false)

        return ProductExpandedViewHolder(itemView).apply {
            // Width and padding are set here rather than in bind, so they stay fixed for the
            // holder's lifetime. The padding is converted from the Dimension to pixels with the
            // parent's context.
            itemView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = itemWidth
            }
            itemView.setPadding(
                /* left = */ paddingHorizontal.asPx(parent.context),
                /* top = */ 0,
                /* right = */ paddingHorizontal.asPx(parent.context),
                /* bottom = */ 0
            )
        }
    }

    override fun onBindViewHolder(holder: ProductExpandedViewHolder, item: ProductListItem?) {
        holder.bind(
            item = item,
            onClick = { _productClick.tryEmit(it) },
            onBuyClick = { _addProductToCart.tryEmit(it) }
        )
    }

    class ProductExpandedViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val productBinder: ProductViewHolder<ProductListItem> =
            ProductViewHolder(view)
        private val skeletonDelegate = SkeletonViewHolder(view)

        private val discountValueText: TextView = view.findViewById(R.id.sale_value_tv)
        private val couponInfoTV: TextView = view.findViewById(R.id.coupon_info_tv)
        private val productPriceText: TextView = view.findViewById(R.id.product_price_tv)
        private val discountPriceText: TextView = view.findViewById(R.id.discount_price_tv)
        private val countdownText: TextView = view.findViewById(R.id.countdown_tv)
        private val buyButton: ButtonWithDrawable = view.findViewById(R.id.buy_bwd)
        private val countdownPanel: View = view.findViewById(R.id.countdown_panel_ll)

        /**
         * Receives each countdown value. A null value hides the whole panel and clears the text;
         * any other resource is resolved against the view's context and shown.
         */
        private val countdownCollector: SingleInstanceCollector<StringResource?> =
            SingleInstanceCollector { resource ->
                countdownPanel.isVisible = resource != null
                countdownText.text = resource?.resolve(view.context)
            }

        fun bind(
            item: ProductListItem?,
            onClick: (ProductListItem) -> Unit,
            onBuyClick: (ProductListItem) -> Unit
        ) {
            // Common product fields and the card click are handed to ProductViewHolder, which
            // receives the item even when it is null.
            productBinder.bind(
                productEntity = item,
                productClick = onClick
            )

            skeletonDelegate.bind(isLoading = item == null)

            // Fields inside apply come from the coupon data, except price and canBuy, which come
            // from item.product. When the item or its coupon data is null, a single null value is
            // collected instead of a countdown, so the panel ends up hidden.
            item?.discountCoupons?.apply {
                discountValueText.text = discount
                couponInfoTV.text = couponInfoText?.resolve(couponInfoTV.context)
                productPriceText.text = item.product.price
                discountPriceText.text = discountPrice

                // Only an explicit false for canBuy hides the buy button; a null value keeps it
                // visible.
                buyButton.isVisible = item.product.canBuy != false

                buyButton.setText(buyButton.context.getString(R.string.buy))

                // The buy tap reports the whole list item, not just its coupon data.
                buyButton.setOnClickListener {
                    onBuyClick(item)
                }

                (countdown ?: flowOf<StringResource?>(null)).collectInScope(scope, countdownCollector)
            } ?: flowOf<StringResource?>(null).collectInScope(scope, countdownCollector)
        }
    }
}
