/*
 * Suspend-based access to payment cards: a flow of card lists that can be forced to refetch, plus
 * removal, update and the action for adding a card.
 */
package app.paymentcard

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.action.model.data.AppAction

import kotlinx.coroutines.flow.Flow

interface PaymentCardDataSource {

    suspend fun getPaymentCards(paymentId: Int?, alwaysForceFetch: Boolean): Flow<List<PaymentCard>>

    suspend fun removeCard(card: PaymentCard)

    suspend fun updateCard(card: PaymentCard)

    suspend fun getActionForNewCard(): AppAction
}
