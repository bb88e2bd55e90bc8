/*
 * Turns each after-order payment request into caller-defined states of type T. An unauthorized
 * request that needs authorization gets one state carrying the auth navigation command. Any other
 * request emits loading and calls the repository on the IO dispatcher. It then emits an action
 * state, a result state or error states. The caller's factory functions build every emitted value,
 * so the use case never builds UI state itself.
 */
package cz.pridador.base.payment.viewmodel.afterorder.usecase

import app.logging.api.EventLogger
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.dynamicform.model.response.FormNavigationStep
import cz.pridador.base.payment.common.model.response.BraintreePayment
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.auth.navigation.AuthNavigationRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

public class CreateAfterOrderPaymentUseCase<T>(
    private val eventLogHelper: EventLogger,
    private val repository: AfterOrderPaymentRepository,
    private val authNavigationRouter: AuthNavigationRouter,
    private val onLoading: T,
    private val onAuthorizationRequired: (NavCommand) -> T,
    private val onInvalidPersonalData: () -> T,
    private val onSuccessWithResult: (
        orderNumber: String?,
        cardPaymentStatus: Int,
        braintree: BraintreePayment?,
        nextFormStep: FormNavigationStep?,
        urlNext: String?,
        priceIncludingDelivery: Float,
    ) -> T,
    private val onSuccessWithAction: suspend (nextAction: AppAction) -> T,
    private val onError: (errorMessage: StringResource) -> T,
) : UseCase<CreateAfterOrderPaymentUseCase.CreateAfterOrderPaymentData, T> {

    /**
     * transformLatest cancels the work for a previous request when a new one arrives, so only the
     * latest request's states keep flowing to the collector.
     */
    public override fun Flow<CreateAfterOrderPaymentData>.process(): Flow<T> =
        transformLatest { request ->
            // A selected saved card or payment method 154 needs the user to be authorized first
            val authRequiredNeeded = request.payment.let { paymentMethod ->
                request.isAuthorized.not() &&
                        (paymentMethod is PaymentMethod.CardPayment && paymentMethod.selectedCard != null ||
                                paymentMethod.id.toInt() == 154)
            }

            val flow = if (authRequiredNeeded) {
                // This branch emits exactly one state and skips both loading and the repository
                // call.
                flowOf(onAuthorizationRequired(authNavigationRouter.auth(request.authRequestCode)))
            } else {
                flow {
                    emit(onLoading)

                    // This is null for non-card methods and for card payments without a saved
                    // card, so the repository then gets no card id.
                    val selectedCardId = (request.payment as? PaymentMethod.CardPayment)?.selectedCard?.id
                    val afterOrderPayment = repository.createAfterOrderPayment(
                        orderId = request.orderId,
                        invoiceId = request.invoiceId,
                        paymentId = request.payment.id.toInt(),
                        cardPaymentId = selectedCardId,
                    )

                    // A non-null nextAction wins over the result fields. The elvis also falls back
                    // to onSuccessWithResult if onSuccessWithAction returns null, which can only
                    // happen when T is nullable.
                    val data = afterOrderPayment.nextAction?.let { onSuccessWithAction(it) }
                        ?: onSuccessWithResult(
                            afterOrderPayment.orderNumber,
                            afterOrderPayment.cardPaymentStatus,
                            afterOrderPayment.braintree,
                            afterOrderPayment.nextFormStep,
                            afterOrderPayment.urlNext,
                            afterOrderPayment.priceIncludingDelivery,
                        )

                    emit(data)
                }.catchAndPrint { error ->
                    emit(onError(error.messageWithFallback))
                    // The generic error state is emitted before this check. An
                    // invalid-billing-info failure therefore yields two states in a row, error
                    // then invalid personal data, and is not logged.
                    if (error is AfterOrderPaymentRepository.InvalidBillingInfoException) {
                        emit(onInvalidPersonalData())
                    } else {
                        // Only failures other than invalid billing info are sent to the event log,
                        // with their stack trace.
                        eventLogHelper.sendLog(
                            EventLogParams(EventLogParams.Severity.ERROR)
                                .errorType(EventLogParams.ErrorType.GENERAL_CREATE_AFTER_ORDER_PAYMENT)
                                .stackTrace(error)
                        )
                    }
                }.flowOn(DispatchersProvider.io)
            }
            // Both branches end up here, so the collector sees either the single authorization
            // state or the loading/result/error sequence.
            emitAll(flow)
        }

    /**
     * The per-request input. authRequestCode is only used when authorization is required.
     */
    public data class CreateAfterOrderPaymentData(
        val orderId: String,
        val invoiceId: String,
        val payment: PaymentMethod,
        val isAuthorized: Boolean,
        val authRequestCode: Int,
    )
}
