/*
 * Declares suspend operations, each taking a Form, to confirm a recurring payment, load
 * security-code form values, fetch an Adyen public key and submit an encrypted security code.
 */
package cz.pridador.base.payment.repository

import cz.pridador.base.payment.model.securitycode.SecurityCodeFormValues
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form

interface AdyenPaymentRepository {
    suspend fun confirmRecurringPayment(form: Form): AppAction?

    suspend fun retrieveSecurityCodeValues(form: Form): SecurityCodeFormValues

    suspend fun retrieveAdyenPublicKey(form: Form): String

    suspend fun sendEncryptedSecurityCode(encryptedCode: String, form: Form): AppAction
}
