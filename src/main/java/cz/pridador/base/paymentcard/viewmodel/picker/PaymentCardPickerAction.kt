/*
 * Intents for the card picker screen: choosing a card, closing or going back, and asking for a
 * cost estimate.
 */
package cz.pridador.base.paymentcard.viewmodel.picker

import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.MviIntent

sealed class PaymentCardPickerAction : MviIntent {
    data class OnCardClicked(val card: PaymentCard) : PaymentCardPickerAction()
    object OnDismissed : PaymentCardPickerAction()
    object OnBackClicked : PaymentCardPickerAction()
    data class CostEstimateRequested(val reason: CostEstimationReason?, val paymentId: Int?) : PaymentCardPickerAction(){
        /**
         * Logs print this intent under the name OnViewInitialized, not under its own class name.
         */
        override fun toString(): String {
            return "OnViewInitialized(reason=$reason, paymentId=$paymentId)"
        }
    }
}
