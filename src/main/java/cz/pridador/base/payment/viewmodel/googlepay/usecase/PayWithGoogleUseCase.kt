/*
 * Turns each incoming form into one result of caller-chosen type T, either a ready Google Pay
 * launch or an error. For each form it first runs the readiness check, then reads price, currency,
 * country and merchant from the form. It then builds a payment data request and passes it, with
 * the client, to onResolveGooglePay. Every thrown failure ends up as an onError emission.
 */
package cz.pridador.base.payment.viewmodel.googlepay.usecase

import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import cz.pridador.base.payment.di.PaymentsClientProvider
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import app.payment.googlepay.GooglePayRequestFactory
import resources.StringIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Every value this use case emits comes from one of the two callbacks.
 */
class PayWithGoogleUseCase<T>(
    private val paymentsClient: PaymentsClientProvider,
    private val onResolveGooglePay: (PaymentsClient, PaymentDataRequest) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Form, T> {

    private val clientAdapter = IsReadyToPayGooglePayUseCase(paymentsClient)

    /**
     * transformLatest cancels work still running for an older form when a newer one arrives.
     */
    override fun Flow<Form>.process(): Flow<T> = transformLatest { form ->
        emitAll(
            flow {
                // Runs the readiness check as a one-shot flow and uses only its first value.
                val isReadyToPay = flowOf(Unit).processWith(clientAdapter).first()

                if (!isReadyToPay) {
                    emit(
                        onError(AndroidStringResource.fromInt(StringIds.googlePayError)),
                    )
                    // Ends here, so only the error value is emitted for this form.
                    return@flow
                }

                // Each field takes the first value with a matching name and the expected type; a
                // missing one throws, and the catch block below turns that into an error emission.
                val price = form.values.filter { it.name contentEquals "adyenPrice" }
                    .filterIsInstance<Value.IntegerValue>().firstOrNull()?.value
                    ?: error("Missing price")
                val currencyCode = form.values.filter { it.name contentEquals "currencyCode" }
                    .filterIsInstance<Value.TextValue>().firstOrNull()?.value
                    ?: error("Missing currency")
                val countryCode = form.values.filter { it.name contentEquals "countryCode" }
                    .filterIsInstance<Value.TextValue>().firstOrNull()?.value
                    ?: error("Missing country")
                val merchant = form.values.filter { it.name contentEquals "merchant" }
                    .filterIsInstance<Value.TextValue>().firstOrNull()?.value
                    ?: error("Missing merchant")

                // Price is treated as hundredths, so 1999 becomes 19.99f.
                val request = GooglePayRequestFactory.getPaymentDataRequest(
                    price / 100f,
                    currencyCode,
                    countryCode,
                    merchant,
                )
                // A null request or client also throws into the same error path.
                checkNotNull(request) { "Google Pay request failed" }
                val client = requireNotNull(paymentsClient.getClient()) { "Payments client missing" }

                emit(onResolveGooglePay(client, request))
            }.catchAndPrint {
                // Uses the throwable's message, with the generic Google Pay error string as the
                // fallback.
                emit(
                    onError(it.messageWithFallback(AndroidStringResource.fromInt(StringIds.googlePayError))),
                )
            },
        )
    }
}
