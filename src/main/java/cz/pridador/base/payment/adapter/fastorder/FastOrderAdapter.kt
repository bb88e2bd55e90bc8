/*
 * Turns a stream of fast-order view states into the rows of a delegate-based list. Each
 * FastOrderViewState passes through FastOrderItemsFlow, whose collector maps it to one flat list
 * of FastOrderListItem values. bind hands each of those lists to submitItems. Each item's ItemType
 * ordinal selects the delegate in mappedDelegates that renders it, so every type the collector
 * produces needs an entry there.
 */
package cz.pridador.base.payment.adapter.fastorder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.dialog.adapter.SelectableItemAdapter
import cz.pridador.base.payment.adapter.fastorder.FastOrderListItem.ItemType.*
import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewState
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.TextItemAdapter
import cz.pridador.base.widget.list.TitleHeaderAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate

import gm.LayoutIds
import gm.StringIds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastOrderAdapter : DelegateListAdapter<FastOrderListItem<*>>() {

    /**
     * In this class, spanCount is used only by warningDelegate.
     */
    private val spanCount = 8
    private val headerDelegate = TitleHeaderAdapter()
    private val priceDelegate = FastOrderPriceAdapter()
    val paymentDelegate = SelectableItemAdapter<PaymentMethod>()
    val changeDeliveryDelegate = FastOrderButtonAdapter(
            buttonLabel = AndroidStringResource.fromInt(StringIds.bdl_fastorder_change_delivery_btn)
    )
    val changePaymentDelegate = FastOrderButtonAdapter(
            buttonLabel = AndroidStringResource.fromInt(StringIds.bdl_fastorder_change_payment_btn)
    )
    val deliveryDelegate = SelectableItemAdapter<FastOrderDelivery>()
    val addressDelegate = FastOrderAddressAdapter()
    val paymentCardDelegate = PaymentCardAdapter(LayoutIds.bw_item_fastorder_payment_card)
    val errorDelegate = ErrorItemAdapter()
    val addAddressDelegate = AddAddressAdapter()
    private val noAddressDelegate = InflatingAdapter(LayoutIds.bw_row_fastorder_no_address)
    private val titleDelegate = TextItemAdapter.CharSequenceAdapter()

    private val warningDelegate = WarningMessageAdapter(spanCount)

    /**
     * Keys are ItemType ordinals, one per row type the collector emits; if two entries shared a
     * key, mapOf would keep only the last one.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<out RecyclerView.ViewHolder, *>> = mapOf(
        HEADER.ordinal to headerDelegate,
        PRICE.ordinal to priceDelegate,
        WARNING_MESSAGE.ordinal to warningDelegate,
        PAYMENT.ordinal to paymentDelegate,
        PAYMENT_CARD.ordinal to paymentCardDelegate,
        ERROR.ordinal to errorDelegate,
        DELIVERY.ordinal to deliveryDelegate,
        ADDRESS.ordinal to addressDelegate,
        TITLE.ordinal to titleDelegate,
        CHANGE_PAYMENT_BUTTON.ordinal to changePaymentDelegate,
        CHANGE_DELIVERY_BUTTON.ordinal to changeDeliveryDelegate,
        NO_ADDRESS.ordinal to noAddressDelegate,
        ADD_ADDRESS.ordinal to addAddressDelegate
    )

    /**
     * Each new view state replaces the whole list through submitItems; the context is used to
     * resolve title strings while mapping.
     */
    fun bind(
            scope: CoroutineScope,
            context: Context,
            flow: Flow<FastOrderViewState>
    ) {
        FastOrderItemsFlow(flow, context).collectInScope(scope) { items ->
            submitItems(items)
        }
    }

    /**
     * A cold wrapper: nothing is mapped until collect is called, and each collect starts one
     * upstream collection with its own collector.
     */
    private class FastOrderItemsFlow(
            private val flow: Flow<FastOrderViewState>,
            private val context: Context
    ) : Flow<List<FastOrderListItem<*>>> {
        override suspend fun collect(collector: FlowCollector<List<FastOrderListItem<*>>>) {
            flow.collect(FastOrderItemsCollector(collector, context))
        }

        private class FastOrderItemsCollector<T>(
                private val collector: FlowCollector<List<FastOrderListItem<*>>>,
                private val context: Context
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Smart-casts to FastOrderViewState; the wrapped flow is typed to yield only that,
                // and any other value would throw ClassCastException here.
                value as FastOrderViewState

                val mainItems: List<FastOrderListItem<*>>
                // Progress is checked before error, so a state with both flags set shows the
                // loading placeholders, not the error row.
                if (value.progressVisible) {
                    // Placeholder rows shown while loading
                    mainItems = listOf(
                        FastOrderListItem.PriceItem(null),
                        FastOrderListItem.TitleItem(null),
                        FastOrderListItem.PaymentItem(null),
                        FastOrderListItem.TitleItem(null),
                        FastOrderListItem.PaymentItem(null)
                    )
                } else if (value.errorVisible) {
                    mainItems = listOf(
                        FastOrderListItem.ErrorItem
                    )
                } else {
                    // Each section is a possibly empty list, and flatten joins them in this fixed
                    // order: price, warning, delivery title and options, change-delivery button,
                    // payment title and methods, change-payment button, address title, address,
                    // no-address row, add-address row. The add-address row appears when
                    // showNoAddress is true or an address exists; with showNoAddress false and
                    // address null, both the address and the add-address row are left out.
                    mainItems = listOfNotNull(
                        listOfNotNull(value.priceToPay?.const()),
                        listOfNotNull(value.warningMessage?.const()),
                        listOfNotNull(value.deliveryTitle?.titleItem()),
                        value.deliveries.map { FastOrderListItem.DeliveryItem(it) },
                        if (value.showChangeDeliveryBtn) listOf(FastOrderListItem.ChangeDeliveryButtonItem) else emptyList(),
                        listOfNotNull(value.paymentsTitle?.titleItem()),
                        value.payments.map {
                            // Card payments get their own row type; this when is an expression
                            // with no else, so a new PaymentMethod subtype fails to compile here
                            // until it is mapped.
                            when (it) {
                                is PaymentMethod.CardPayment -> FastOrderListItem.CardPaymentItem(it)
                                is PaymentMethod.Payment, is PaymentMethod.GooglePay -> FastOrderListItem.PaymentItem(it)
                            }
                        },
                        if (value.showChangePaymentBtn) listOf(FastOrderListItem.ChangePaymentButtonItem) else emptyList(),
                        listOfNotNull(value.addressTitle?.titleItem()),
                        listOfNotNull(value.address?.const()),
                        if (value.showNoAddress) listOf(FastOrderListItem.NoAddressItem) else emptyList(),
                        if (!value.showNoAddress && value.address == null) emptyList() else listOf(FastOrderListItem.AddAddressItem)
                    ).flatten()
                }

                // The header row comes first in every branch, so the submitted list is never
                // empty.
                collector.emit(listOf(listOf(FastOrderListItem.HeaderItem), mainItems).flatten())
            }

            /**
             * The three const overloads are picked by receiver type: a String price becomes a
             * PriceItem, an address an AddressItem, and a StringResource warning a
             * WarningMessageItem.
             */
            private fun String.const(): FastOrderListItem<*> {
                return FastOrderListItem.PriceItem(this)
            }

            private fun FastOrderAddress.const(): FastOrderListItem<*> {
                return FastOrderListItem.AddressItem(this)
            }

            private fun StringResource.const(): FastOrderListItem<*> {
                return FastOrderListItem.WarningMessageItem(this)
            }

            /**
             * Resolves the text against the context at emission time, so the title row holds a
             * plain string rather than the resource.
             */
            private fun StringResource.titleItem(): FastOrderListItem<*> {
                return FastOrderListItem.TitleItem(resolve(context))
            }
        }
    }
}
