/*
 * Intents for the card removal screen: cancelling, and initializing with the card the screen works
 * on.
 */
package cz.pridador.base.paymentcard.viewmodel.removecard

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.MviIntent

sealed class RemovePaymentCardIntent : MviIntent {
    object OnCancelled : RemovePaymentCardIntent()
    data class OnViewInitialized(val card: PaymentCard) : RemovePaymentCardIntent()
}
