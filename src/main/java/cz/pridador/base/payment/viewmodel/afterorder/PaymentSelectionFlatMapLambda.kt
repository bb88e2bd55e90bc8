/*
 * Handles one chosen payment method, which arrives together with two strings, by emitting what the
 * view model should apply. A card payment is sent to cost estimation, while any other method
 * yields a single state update that selects it.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.utils.mvi.processItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class PaymentSelectionFlatMapLambda(private val viewModel: AfterOrderPaymentViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>, upstreamValue: Triple<String, String, PaymentMethod>) {
        val (s, s1, method) = upstreamValue
        flowCollector.emitAll(method.let {
            if (it is PaymentMethod.CardPayment) {
                // The two strings and the card payment's id as an Int form the after-order cost
                // estimation reason, which is paired with the chosen card.
                viewModel.costEstimationState.processItem(it.selectedCard to CostEstimationReason.AfterOrderPayment(s, s1, it.id.toInt()))
            } else {
                flowOf (
                    viewModel.stateModifier {
                        // Only the payment whose id equals the chosen method's id ends up
                        // selected, and all others are deselected.
                        val newPayments = payments.map { p ->
                            p.newWithChangedSelection(p.id == method.id)
                        }
                        // Resets the price to its original value because no card estimate applies
                        // here, and a null header stays null.
                        val newHeader = header?.copy(price = header.originalPrice)
                        // costEstimation is cleared, and additionalMessage becomes the delivery
                        // discount of the first selected payment, or null if no id matched.
                        copy(
                            header = newHeader,
                            payments = newPayments,
                            costEstimation = null,
                            additionalMessage = newPayments.firstOrNull { p -> p.selected }?.discountForDelivery
                        )
                    }
                )
            }
        })
    }
}
