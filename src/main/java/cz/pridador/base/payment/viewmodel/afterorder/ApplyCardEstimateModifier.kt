/*
 * Maps a successful card cost estimate onto the after-order payment screen state. It marks the
 * matching card payment as selected with the chosen card, passes every other method through
 * `newWithChangedSelection(false)`, then recomputes the header price, the cost estimate and the
 * delivery message. It is built per `Success` result and applied as a pure state transformer, so
 * it does not touch the view model.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.common.model.data.PaymentCard

internal class ApplyCardEstimateModifier(
    private val resource: ResourceState.Success<CardInfoHolder>,
    private val payment: CostEstimationReason.AfterOrderPayment,
    private val card: PaymentCard,
) : (AfterOrderPaymentViewState) -> AfterOrderPaymentViewState {

    override fun invoke(state: AfterOrderPaymentViewState): AfterOrderPaymentViewState {
        val newPayments = state.payments.map {
            // The match converts the method id to Int and compares it with `paymentId`. If no
            // method matches, no card is selected here, and the later `firstOrNull { it.selected
            // }` lookups depend only on what the other methods report.
            if (it is PaymentMethod.CardPayment && it.id.toInt() == payment.paymentId) {
                it.copy(selected = true, card = card)
            } else {
                it.newWithChangedSelection(false)
            }
        }
        // The price falls back in three steps. The estimate's `newPrice` is used first, then the
        // selected method's `totalPriceForFreeDelivery`, then the header's `originalPrice`. With a
        // null estimate and nothing selected, the price stays at `originalPrice`. A null header
        // stays null.
        val newHeader = state.header?.let { header ->
            val newPrice = resource.data.costEstimateResult?.newPrice
                ?: newPayments.firstOrNull { it.selected }?.totalPriceForFreeDelivery
                ?: header.originalPrice

            header.copy(price = newPrice)
        }

        return state.copy(
            loading = false,
            header = newHeader,
            payments = newPayments,
            costEstimate = resource.data.costEstimateResult?.costEstimate,
            additionalMessage = newPayments.firstOrNull { it.selected }?.discountForDelivery
        )
    }
}
