/*
 * Defines the fixed set of MVI intents for the payment card list screen; a `when` over them can be
 * exhaustive without an else branch.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.MviIntent

sealed class PaymentCardListAction : MviIntent {
    object OnRefreshClicked : PaymentCardListAction()
    object OnCloseClicked : PaymentCardListAction()
    object OnBackPressed : PaymentCardListAction()
    object OnAddCardClicked : PaymentCardListAction()

    /**
     * Only this action carries data: the card the user tapped.
     */
    data class OnCardClicked(val card: PaymentCard) : PaymentCardListAction()
}
