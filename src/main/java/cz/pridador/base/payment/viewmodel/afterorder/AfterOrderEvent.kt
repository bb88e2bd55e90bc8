/*
 * Declares the closed set of MviIntent events a view model can receive; because the class is
 * sealed, a when over these types can be exhaustive without an else branch.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.dialog.model.SelectableItemWithInfo
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.paymentcard.common.model.data.CostEstimateInfoTexts
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.MviIntent

sealed class AfterOrderEvent : MviIntent {

    /**
     * Objects carry no data, so each is a single shared instance compared by identity.
     */
    object Dismissed : AfterOrderEvent()
    object Closed : AfterOrderEvent()

    /**
     * Data classes compare by value, so two events with equal fields are equal; both result texts
     * may be null.
     */
    data class OnViewLoaded(
        val orderId: String,
        val invoiceId: String,
        val resultTitle: String?,
        val resultMessage: String?,
    ) : AfterOrderEvent()

    /**
     * Shares its three fields with OnAuthorized.
     */
    data class OnConfirmClicked(
        val orderId: String,
        val invoiceId: String,
        val authRequestCode: Int,
    ) : AfterOrderEvent()

    data class OnPaymentClicked(
        val payment: PaymentMethod,
    ) : AfterOrderEvent()

    /**
     * The card is nullable, so this event can also carry no card.
     */
    data class OnPaymentCardSelected(
        val card: PaymentCard?,
    ) : AfterOrderEvent()

    data class OnPaymentCardClicked(
        val payment: PaymentMethod.CardPayment,
    ) : AfterOrderEvent()

    data class OnInfoClicked(
        val item: SelectableItemWithInfo,
    ) : AfterOrderEvent()

    data class OnAuthorized(
        val orderId: String,
        val invoiceId: String,
        val authRequestCode: Int,
    ) : AfterOrderEvent()

    data class OnCostEstimateInfoClicked(
        val costEstimation: CostEstimateInfoTexts,
    ) : AfterOrderEvent()
}
