/*
 * Turns each submitted security code into a stream of UI states. It fetches a public key for the
 * form, encrypts only the code, sends the result through the repository and maps the outcome
 * through the supplied callbacks. Each request first emits the loading state, then either the
 * success or the error state.
 */
package cz.pridador.base.payment.viewmodel.securitycode.usecase

import cz.pridador.base.payment.repository.AdyenPaymentRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import com.adyen.checkout.cse.CardEncrypter
import com.adyen.checkout.cse.UnencryptedCard

class SendEncryptedSecurityCodeUseCase<T>(
    private val repository: AdyenPaymentRepository,
    private val onLoading: () -> T,
    private val onSuccess: suspend (AppAction) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<SendEncryptedSecurityCodeUseCase.SendEncryptedSecurityCodeParams, T> {

    /**
     * transformLatest cancels a request still in flight when new params arrive, so only the latest
     * submission keeps emitting states.
     */
    override fun Flow<SendEncryptedSecurityCodeParams>.process(): Flow<T> = transformLatest { params ->
        val (securityCode, form) = params
        emitAll(
            flow {
                val key = repository.retrieveAdyenPublicKey(form)
                // Encrypts only the security code with the public key from the repository
                val encryptedCardDetailsResult = CardEncrypter.encryptFields(
                    UnencryptedCard.Builder().setCvc(securityCode).build(),
                    key,
                )
                // If encryption yields no security code, this throws, and catchAndPrint below
                // turns the exception into an error state.
                val cvc = requireNotNull(encryptedCardDetailsResult.encryptedSecurityCode)
                val result = repository.sendEncryptedSecurityCode(cvc, form)
                // onSuccess suspends, so it can do more work with the returned action before the
                // state is emitted.
                emit(onSuccess(result))
            }
                .onStart { emit(onLoading()) }
                .catchAndPrint { e -> emit(onError(e.getMessageWithFallback())) }
        )
    }

    /**
     * The same form is used both to fetch the key and to send the encrypted code.
     */
    data class SendEncryptedSecurityCodeParams(
        val securityCode: String,
        val form: Form,
    )
}
