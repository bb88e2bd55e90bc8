/*
 * Intents for the payment card options screen: one carries the card when the view starts, and two
 * report leaving the screen.
 */
package cz.pridador.base.paymentcard.viewmodel.options

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.MviIntent

sealed class PaymentCardOptionAction : MviIntent {
    data class OnViewInitialized(val card: PaymentCard) : PaymentCardOptionAction()
    object OnBackPressed : PaymentCardOptionAction()
    object OnCloseClicked : PaymentCardOptionAction()
}
