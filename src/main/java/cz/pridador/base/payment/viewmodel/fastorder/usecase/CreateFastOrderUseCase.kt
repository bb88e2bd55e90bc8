/*
 * Turns each fast-order request into a stream of caller-defined UI states: a login redirect,
 * loading, success variants, error and follow-up navigation. The caller supplies every result
 * value through constructor parameters, so this code only decides which one to emit and in what
 * order. Each request first passes an authorization check; only then is the repository called on
 * the IO dispatcher. Repository failures are turned into an error state, followed by navigation or
 * an error log depending on the exception type.
 */
package cz.pridador.base.payment.viewmodel.fastorder.usecase

import cz.pridador.base.auth.navigation.AuthNavigationRouter
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.repository.FastOrderRepository
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.repository.utils.getMessageWithFallback
import coroutines.dispatchers.DispatchersProvider
import app.logging.api.EventLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Generic over T so one order flow can feed any state type; the callbacks map each outcome to T.
 */
class CreateFastOrderUseCase<T>(
    private val eventLogHelper: EventLogger,
    private val fastOrderRepository: FastOrderRepository,
    private val authNavigationRouter: AuthNavigationRouter,

    private val onLoading: T,
    private val onAuthorizationRequired: (command: NavCommand) -> T,
    private val onSuccessWithoutAction: T,
    private val onSuccessWithAction: suspend (action: AppAction) -> T,
    private val onSuccessWithResult: (orderNumber: String?, cardPaymentStatus: Int, urlNext: String?, priceIncludingDelivery: Float, productId: String) -> T,
    private val onOpenOrders: T,
    private val onOpenPersonalData: T,
    private val onError: (message: StringResource) -> T
) : UseCase<CreateFastOrderUseCase.CreateFastOrderData, T> {

    override fun Flow<CreateFastOrderData>.process(): Flow<T> {
        // transformLatest cancels an unfinished order attempt as soon as a newer request arrives,
        // so only the latest request's states are emitted.
        return this
            .transformLatest { fastOrderData ->
                if (!fastOrderData.authorized && ((fastOrderData.payment as? PaymentMethod.CardPayment)?.selectedCard != null || fastOrderData.payment.id.toInt() == PAYMENT_BANK_CARD)) {
                    // Login is required when the user is unauthorized and either a saved card is
                    // selected or the payment id equals PAYMENT_BANK_CARD. For example, an
                    // unauthorized request with payment id 154 emits only the auth command, with
                    // no loading state and no repository call.
                    emit(
                        onAuthorizationRequired(
                            authNavigationRouter.auth(fastOrderData.authRequestCode),
                        ),
                    )

                    // Skipping the rest is needed; otherwise an unauthorized card order would
                    // still reach the repository.
                    return@transformLatest
                }

                emitAll(
                    flow {
                        emit(onLoading)

                        // confirmed is always sent as true. addressId and paymentCardId stay null
                        // when no address is given or the payment is not a card with a selected
                        // card.
                        val response = fastOrderRepository.createFastOrder(
                            productId = fastOrderData.productId,
                            amount = fastOrderData.amount,
                            deliveryId = fastOrderData.delivery.id.toInt(),
                            addressId = fastOrderData.address?.id?.toInt(),
                            paymentId = fastOrderData.payment.id.toInt(),
                            paymentCardId = (fastOrderData.payment as? PaymentMethod.CardPayment)?.selectedCard?.id,
                            confirmed = true,
                        )

                        // A null response counts as success with nothing to show.
                        if (response == null) {
                            emit(onSuccessWithoutAction)
                            return@flow
                        }

                        // A server-supplied next action takes priority over the plain order
                        // result.
                        emit(
                            response.nextAction?.let { nextAction ->
                                onSuccessWithAction(nextAction)
                            } ?: onSuccessWithResult(
                                response.orderNumber,
                                response.cardPaymentStatus,
                                response.urlNext,
                                response.priceIncludingDelivery,
                                fastOrderData.productId,
                            ),
                        )
                    }
                        .catchAndPrint { error ->
                            emit(onError(error.getMessageWithFallback()))

                            // The error state is emitted first. A billing-info error then also
                            // opens personal data, and a duplicate order opens the order list. Any
                            // other error is only logged, so only those two types cause
                            // navigation.
                            when (error) {
                                is FastOrderRepository.InvalidBillingInfoException -> emit(onOpenPersonalData)

                                is FastOrderRepository.DuplicateOrderException -> emit(onOpenOrders)

                                else -> eventLogHelper.sendLog(
                                    EventLogParams(EventLogParams.Severity.ERROR)
                                        .errorType(EventLogParams.ErrorType.GENERAL_FAST_ORDER_CREATE)
                                        .stackTrace(error),
                                )
                            }
                        }
                        .flowOn(DispatchersProvider.IO),
                )
            }
    }

    /**
     * One fast-order request. authRequestCode is passed to the auth router when login is needed.
     */
    data class CreateFastOrderData(
        val productId: String,
        val amount: Int,
        val delivery: FastOrderDelivery,
        val address: FastOrderAddress?,
        val payment: PaymentMethod,
        val authorized: Boolean,
        val authRequestCode: Int,
    )

    private companion object {
        /**
         * Payment id that always needs login, even without a selected card.
         */
        const val PAYMENT_BANK_CARD = 154
    }
}
