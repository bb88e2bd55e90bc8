/*
 * Renders the price and availability block of a product detail list and turns taps on it into
 * event streams. onCreateViewHolder inflates the layout. onBindViewHolder passes the holder three
 * lambdas that emit into private shared flows, and callers observe only the read-only public
 * flows. The holder looks up its child views once when it is built and styles the fixed delivery
 * row in init. On each bind it then sets visibility, text, colour, enabled state and click
 * listeners from a ProductAvailabilityAndPrices value.
 */
package cz.pridador.catalog.product.detail.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.isUnderlined
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.text.view.DottedTextView
import cz.pridador.base.widget.text.view.ObliqueStrikeTextView
import cz.pridador.catalog.product.detail.model.general.data.ProductAvailabilityAndPrices
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import productres.AppDrawableIds
import productres.LayoutIds
import productres.ProductBuyStatusIds
import productres.ViewIds

class ProductAvailabilityAdapter : ItemDelegate<ProductAvailabilityAdapter.PriceAndAvailabilityViewHolder, ProductAvailabilityAndPrices> {

    /**
     * These are the private sources for tap events, and only the lambdas built in onBindViewHolder
     * emit into them.
     */
    private val availabilityInfoClicks = sharedLatest<Unit>()
    private val priceInfoClicks = sharedLatest<Unit>()
    private val priceGuaranteeClicks = sharedLatest<AppAction>()

    /**
     * Each getter wraps the mutable flow with asSharedFlow, so collectors get a read-only view and
     * cannot emit themselves.
     */
    val availabilityInfoClick: Flow<Unit> get() = availabilityInfoClicks.asSharedFlow()
    val priceInfoClick: Flow<Unit> get() = priceInfoClicks.asSharedFlow()
    val priceGuaranteeClick: Flow<AppAction> get() = priceGuaranteeClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): PriceAndAvailabilityViewHolder =
        PriceAndAvailabilityViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(LayoutIds.availability_and_prices, parent, false)
        )

    /**
     * The lambdas use tryEmit, which does not suspend, so they can run directly inside a view
     * click listener.
     */
    override fun onBindViewHolder(holder: PriceAndAvailabilityViewHolder, data: ProductAvailabilityAndPrices) =
        holder.bind(
            data,
            { availabilityInfoClicks.tryEmit(Unit) },
            { priceInfoClicks.tryEmit(Unit) },
            { priceGuaranteeClicks.tryEmit(it) }
        )

    class PriceAndAvailabilityViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        // The views are resolved once here and reused across binds. The b2b and delivery children
        // are looked up inside their own containers because those containers reuse the ids
        // icon_iv, text_tv and price_tv.
        private val cPriceText: ObliqueStrikeTextView = view.findViewById(ViewIds.cprice_ostv)
        private val priceText: TextView = view.findViewById(ViewIds.price_tv)
        private val priceWithoutVatLayout: View = view.findViewById(ViewIds.price_without_vat_ll)
        private val priceWithoutVatText: TextView = view.findViewById(ViewIds.price_without_vat_tv)
        private val availabilityText: DottedTextView = view.findViewById(ViewIds.avail_dtv)
        private val availabilityPostfixText: TextView = view.findViewById(ViewIds.avail_postfix_tv)
        private val availabilityPostfixDeliveryLayout: RelativeLayout = view.findViewById(ViewIds.avail_delivery_view)
        private val availabilityPostfixDeliveryText: TextView =
            availabilityPostfixDeliveryLayout.findViewById(ViewIds.text_tv)
        private val b2bPanel: View = view.findViewById(ViewIds.b2b_price)
        private val b2bIconView: ImageView = b2bPanel.findViewById(ViewIds.icon_iv)
        private val b2bLabelText: TextView = b2bPanel.findViewById(ViewIds.label_tv)
        private val priceGuaranteeText: TextView = view.findViewById(ViewIds.price_guarantee_tv)

        // This runs once per holder because bind never changes the delivery row's icon or its
        // price view. SRC_IN paints the icon's opaque pixels with the tint colour.
        init {
            // The delivery row shows a tinted icon and no price text
            availabilityPostfixDeliveryLayout
                .findViewById<ImageView>(ViewIds.icon_iv)
                .apply {
                    setImageResource(AppDrawableIds.delivery_icon)
                    colorFilter =
                        PorterDuffColorFilter(
                            view.context.getColor(ProductBuyStatusIds.delivery_icon_tint),
                            PorterDuff.Mode.SRC_IN
                        )
                }

            availabilityPostfixDeliveryLayout
                .findViewById<TextView>(ViewIds.price_tv)
                .isVisible = false
        }

        fun bind(
            availabilityAndPrices: ProductAvailabilityAndPrices,
            availabilityInfoClick: () -> Unit,
            priceInfoClick: () -> Unit,
            priceGuaranteeClick: (AppAction) -> Unit
        ) {
            // Listeners are set on every bind so they always call the latest callbacks. A disabled
            // view delivers no clicks, so isEnabled alone decides whether a tap reaches
            // priceInfoClick; the dotted style marks the same state.
            cPriceText.apply {
                isVisible = availabilityAndPrices.cPriceVisible
                text = availabilityAndPrices.cPrice
                setIsDotted(availabilityAndPrices.isCPriceClickable)
                isEnabled = availabilityAndPrices.isCPriceClickable
                setOnClickListener { priceInfoClick() }
            }

            priceText.apply {
                isVisible = availabilityAndPrices.priceVisible
                text = availabilityAndPrices.price
            }

            priceWithoutVatLayout.isVisible = availabilityAndPrices.priceWithoutVatVisible
            priceWithoutVatText.text = availabilityAndPrices.priceWithoutVat

            // Color.parseColor throws IllegalArgumentException unless availabilityColor is a
            // colour string such as "#RRGGBB" or a known colour name, so the bind depends on that
            // value being well formed. The parsed colour is shared by the main text and its
            // postfix.
            Color
                .parseColor(availabilityAndPrices.availabilityColor)
                .also {
                    availabilityText.apply {
                        isDotted = availabilityAndPrices.isAvailabilityClickable
                        isEnabled = availabilityAndPrices.isAvailabilityClickable
                        isVisible = availabilityAndPrices.availabilityVisible
                        text = availabilityAndPrices.availability
                        setTextColor(it)
                        setOnClickListener { availabilityInfoClick() }
                    }

                    // The postfix and the delivery row follow the same clickable flag and send
                    // taps to availabilityInfoClick, so the whole availability line acts as one
                    // target. Unlike the main text, the postfix gets no dotted style.
                    availabilityPostfixText.apply {
                        isVisible = availabilityAndPrices.availabilityPostfixVisible
                        text = availabilityAndPrices.availabilityPostfix
                        setTextColor(it)
                        isEnabled = availabilityAndPrices.isAvailabilityClickable
                        setOnClickListener { availabilityInfoClick() }
                    }
                    availabilityPostfixDeliveryLayout.apply {
                        isVisible = availabilityAndPrices.availabilityPostfixDeliveryVisible
                        isEnabled = availabilityAndPrices.isAvailabilityClickable
                        setOnClickListener { availabilityInfoClick() }
                    }
                    availabilityPostfixDeliveryText.text = availabilityAndPrices.availabilityPostfixDelivery
                }

            // A null b2bDeal hides the panel, because null == true is false.
            b2bPanel.isVisible = availabilityAndPrices.b2bDeal?.b2bVisible == true

            // The icon and label are updated only when a deal exists. If b2bVisible is false, they
            // are still filled in but stay hidden.
            availabilityAndPrices.b2bDeal?.apply {
                ImageRequestBuilder
                    .with(view.context)
                    .load(iconUrl)
                    .into(b2bIconView)

                b2bLabelText.text = text
            }

            // Visibility and text both come from priceGuaranteeAction, so a null action hides the
            // view and leaves it with null text.
            priceGuaranteeText.apply {
                isVisible = availabilityAndPrices.priceGuaranteeAction != null
                text = availabilityAndPrices.priceGuaranteeAction?.name
                isUnderlined = true
                setOnClickListener {
                    // The action is read again at tap time, and a null action drops the tap, so
                    // priceGuaranteeClick only ever receives a non-null action.
                    val action = availabilityAndPrices.priceGuaranteeAction ?: return@setOnClickListener

                    priceGuaranteeClick(action)
                }
            }
        }
    }
}
