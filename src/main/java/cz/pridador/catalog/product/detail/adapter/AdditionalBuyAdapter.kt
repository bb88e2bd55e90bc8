/*
 * Displays a product's optional extra purchase routes (cashback, Alza Neo, delayed payment and
 * buyback) as one list row, and turns taps on them into events that callers can observe. The
 * adapter inflates the row and creates its holder. On each bind it gives the holder lambdas that
 * push into four adapter-owned flows. The holder keeps the bound data in fields, so click
 * listeners registered once at creation always act on the current product. The public click
 * properties expose those flows read-only to observers.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.general.data.ProductAdditionalBuy
import cz.pridador.catalog.product.detail.model.general.data.ProductDelayedPaymentInfo
import cz.pridador.catalog.product.detail.model.promo.data.ProductAlzaNeoInfo
import cz.pridador.catalog.product.detail.view.AdditionalBuyButton
import kotlinx.coroutines.flow.asSharedFlow
import zp.R

class AdditionalBuyAdapter : ItemDelegate<AdditionalBuyAdapter.AdditionalBuyViewHolder, ProductAdditionalBuy> {

    /**
     * The private flows are the write side. Every holder created by this delegate pushes into the
     * same four flows through tryEmit, which never suspends and returns false if the flow cannot
     * take the value at once.
     */
    private val cashbackFlow = sharedLatest<ProductCashbackParams>()

    private val alzaNeoFlow = sharedLatest<ProductAlzaNeoInfo>()

    private val delayedPaymentFlow = sharedLatest<ProductDelayedPaymentInfo>()

    private val buybackFlow = sharedLatest<AppAction>()

    /**
     * These are read-only views of the private flows, so observers can collect clicks but cannot
     * emit into them.
     */
    val cashbackClick = cashbackFlow.asSharedFlow()

    val alzaNeoClick = alzaNeoFlow.asSharedFlow()

    val delayedPaymentClick = delayedPaymentFlow.asSharedFlow()

    val buybackClick = buybackFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): AdditionalBuyViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself. Passing the parent
        // still lets the row's layout params be resolved against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.additional_buy, parent, false)
        return AdditionalBuyViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdditionalBuyViewHolder, data: ProductAdditionalBuy) {
        // The holder gets fresh forwarding lambdas on each bind. This keeps the holder free of any
        // reference to the adapter's flows.
        holder.bind(
            additionalBuy = data,
            cashbackClick = { cashbackFlow.tryEmit(it) },
            alzaNeoClick = { alzaNeoFlow.tryEmit(it) },
            delayedPaymentClick = { delayedPaymentFlow.tryEmit(it) },
            buybackClick = { buybackFlow.tryEmit(it) }
        )
    }

    class AdditionalBuyViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * These fields are assigned in bind and read by the click listeners. A click before the
         * first bind would throw because the lateinit fields would not yet be initialized.
         */
        private lateinit var additionalBuy: ProductAdditionalBuy
        private lateinit var cashbackClick: (ProductCashbackParams) -> Unit
        private lateinit var alzaNeoClick: (ProductAlzaNeoInfo) -> Unit
        private lateinit var delayedPaymentClick: (ProductDelayedPaymentInfo) -> Unit

        private val cashbackButton: AdditionalBuyButton = view.findViewById(R.id.buy_cashback_btn)
        private val alzaNeoButton: AdditionalBuyButton = view.findViewById(R.id.buy_alza_neo_btn)
        private val delayedPaymentButton: AdditionalBuyButton = view.findViewById(R.id.buy_delayed_payment_btn)
        private val buybackView: ComposeView = view.findViewById(R.id.buyback_btn)

        init {
            // The listeners are registered once per holder but read the fields at click time.
            // After a recycled holder is rebound, the same listener reports the new product. A
            // click whose info or params are null does nothing.
            cashbackButton.setOnClickListener {
                additionalBuy.cashbackInfo?.params?.let(cashbackClick)
            }
            alzaNeoButton.setOnClickListener {
                additionalBuy.alzaNeoInfo?.let(alzaNeoClick)
            }
            delayedPaymentButton.setOnClickListener {
                additionalBuy.delayedPaymentInfo?.let(delayedPaymentClick)
            }
        }

        fun bind(
            additionalBuy: ProductAdditionalBuy,
            cashbackClick: (ProductCashbackParams) -> Unit,
            alzaNeoClick: (ProductAlzaNeoInfo) -> Unit,
            delayedPaymentClick: (ProductDelayedPaymentInfo) -> Unit,
            buybackClick: (AppAction) -> Unit
        ) {
            this.additionalBuy = additionalBuy
            this.cashbackClick = cashbackClick
            this.alzaNeoClick = alzaNeoClick
            this.delayedPaymentClick = delayedPaymentClick

            // Each button is shown only when its info exists and is filled only then. A hidden
            // button may keep text from an earlier bind, which is not visible because isVisible =
            // false sets it GONE.
            cashbackButton.isVisible = additionalBuy.cashbackInfo != null
            additionalBuy.cashbackInfo?.let { cashbackInfo ->
                cashbackButton.setTitle(cashbackInfo.cashback.priceLabel.orEmpty())
                cashbackButton.setPrice(cashbackInfo.cashback.price.orEmpty())
                cashbackButton.setPriceColor(cashbackInfo.cashback.priceColorResId)
                cashbackButton.setIcon(cashbackInfo.cashback.iconResId)
                cashbackButton.setIconColor(cashbackInfo.cashback.iconColorResId)
                cashbackButton.setBackground(cashbackInfo.cashback.backgroundColorResId)
            }
            alzaNeoButton.isVisible = additionalBuy.alzaNeoInfo != null
            additionalBuy.alzaNeoInfo?.let { info ->
                alzaNeoButton.setPrice(info.priceWithVat)
            }
            delayedPaymentButton.isVisible = additionalBuy.delayedPaymentInfo != null
            additionalBuy.delayedPaymentInfo?.let { info ->
                delayedPaymentButton.setPrice(info.pricePayNow.orEmpty())
            }
            // Buyback works differently from the other three buttons. Its Compose content is
            // replaced on every bind, and the click lambda is captured there instead of being kept
            // in a field.
            buybackView.isGone = additionalBuy.buybackAction == null
            buybackView.setContent {
                // This null check is repeated so that a holder rebound without a buyback action
                // composes nothing, not just hides the view.
                if (additionalBuy.buybackAction != null) {
                    AlzaTheme {
                        BuybackButton(onClick = { buybackClick(additionalBuy.buybackAction) })
                    }
                }
            }
        }
    }
}
