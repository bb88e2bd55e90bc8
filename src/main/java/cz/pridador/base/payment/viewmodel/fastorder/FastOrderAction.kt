/*
 * Defines the events the fast-order screen sends as MVI intents. Each is a subtype of one sealed
 * class, so a `when` over them can be exhaustive without an else branch. Subtypes with no payload
 * are singleton objects. Those with data are data classes, so two intents with equal fields
 * compare equal. Deliveries, payments and addresses each arrive through their own loaded intent.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.dialog.model.SelectableItemWithInfo
import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.paymentcard.common.model.data.CostEstimateInfoTexts
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.resource.StringResource

sealed class FastOrderAction : MviIntent {
    /**
     * This is the only intent that carries the product id and the amount. warningMessage may be
     * null.
     */
    data class OnViewLoaded(
        val productId: String,
        val amount: Int,
        val warningMessage: StringResource?,
        val authRequestCode: Int
    ) : FastOrderAction()

    object OnRetryClicked : FastOrderAction()
    data class OnDeliverySelected(val delivery: FastOrderDelivery) : FastOrderAction()
    object OnCloseClicked : FastOrderAction()
    data class OnPaymentSelected(val payment: PaymentMethod) : FastOrderAction()
    data class OnPaymentCardClicked(val payment: PaymentMethod.CardPayment) : FastOrderAction()
    data class OnAddressClicked(val address: FastOrderAddress) : FastOrderAction()
    /**
     * Refers to an address by its Int id only, while OnAddressClicked carries the whole
     * FastOrderAddress.
     */
    data class OnAddressSelected(val addressId: Int) : FastOrderAction()
    object OnConfirmClicked : FastOrderAction()
    object OnDismissed : FastOrderAction()
    object OnLoadStarted : FastOrderAction()
    object OnStarted : FastOrderAction()
    /**
     * The card is nullable, so handlers must also cover a selection with no card.
     */
    data class OnPaymentCardSelected(val card: PaymentCard?) : FastOrderAction()
    data class OnInfoClicked(val item: SelectableItemWithInfo) : FastOrderAction()
    data class OnPaymentFlowFinished(val success: Boolean) : FastOrderAction()
    object OnBackPressed : FastOrderAction()
    /**
     * Each loaded intent holds a whole list, which may be empty.
     */
    data class OnDeliveriesLoaded(val deliveries: List<FastOrderDelivery>) : FastOrderAction()
    data class OnPaymentsLoaded(val payments: List<PaymentMethod>) : FastOrderAction()
    data class OnAddressesLoaded(val addresses: List<FastOrderAddress>) : FastOrderAction()
    data class OnPaymentMethodClicked(val payment: PaymentMethod) : FastOrderAction()
    data class OnTermsChecked(val checked: Boolean) : FastOrderAction()
    data class OnCostEstimateInfoClicked(val costEstimation: CostEstimateInfoTexts) : FastOrderAction()
    object OnOrderClicked : FastOrderAction()
    object OnGooglePayClicked : FastOrderAction()
    object OnPersonalDataClicked : FastOrderAction()
}
