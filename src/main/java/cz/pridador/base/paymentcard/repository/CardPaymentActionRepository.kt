/*
 * Declares suspending calls that send a form together with new encrypted card data, a fingerprint
 * result or a challenge result, each returning an optional AppAction for the caller.
 */
package cz.pridador.base.paymentcard.repository

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import com.adyen.checkout.cse.EncryptedCard

interface CardPaymentActionRepository {
    suspend fun sendNewPaymentCard(
        form: Form,
        rememberCard: Boolean,
        encryptedCard: EncryptedCard
    ): AppAction?

    suspend fun sendFingerprintResult(form: Form, fingerprintResult: String): AppAction?
    
    suspend fun sendChallengeResult(form: Form, challengeResult: String): AppAction?
}
