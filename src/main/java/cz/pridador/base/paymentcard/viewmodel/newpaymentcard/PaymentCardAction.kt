/*
 * Defines the closed set of MVI intents for a payment card form. Cases that carry a form or field
 * text are data classes, and payload-free clicks are singleton objects.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent

/**
 * Because the class is sealed, a when over these intents can be exhaustive without an else branch.
 */
sealed class PaymentCardAction :
    MviIntent {
    data class OnViewLoaded(val form: Form) : PaymentCardAction()
    data class OnCardNumberTextChanged(val text: String) : PaymentCardAction()
    data class OnExpirationTextChanged(val text: String) : PaymentCardAction()
    data class OnSecurityChanged(val text: String) : PaymentCardAction()
    /**
     * Each object has no state, so every dispatch of that click reuses one instance and compares
     * equal to it.
     */
    object OnRetryClicked : PaymentCardAction()
    object OnSaveClicked : PaymentCardAction()
    object OnDeleteClicked : PaymentCardAction()
    object OnCloseClicked : PaymentCardAction()
    object OnHelpClicked : PaymentCardAction()
    object OnPrimaryButtonClick : PaymentCardAction()
    object OnSecondaryButtonClick : PaymentCardAction()
    object CostEstimateInfoClick : PaymentCardAction()
    object InfoClick : PaymentCardAction()
    object ToAltPayMethodGoClick : PaymentCardAction()
}
