/*
 * Loads the payment options for paying an existing order's invoice and maps the outcome to the
 * caller's state type T. For each request it emits the loading state and reads the current user.
 * It then fetches the payments and loads enabled cards for card payments. It drops Google Pay when
 * it is not ready, makes sure one payment is selected, and asks for a cost estimate for that
 * payment's card. Any exception along the way is logged and turned into the error state. Work runs
 * on the IO dispatcher.
 */
package cz.pridador.base.payment.viewmodel.afterorder.usecase

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository
import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import cz.pridador.base.paymentcard.common.model.data.CostEstimateResult
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.paymentcard.viewmodel.picker.CardCostEstimateUseCase
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.repository.utils.getMessageWithFallback
import app.logging.api.EventLogger
import app.paymentcard.PaymentCardDataSource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Generic over T so the caller supplies its own loading, success and error values instead of the
 * use case defining a state type.
 */
class LoadAfterOrderPaymentsUseCase<T>(
    private val eventLogHelper: EventLogger,
    private val repository: AfterOrderPaymentRepository,
    private val cardRepository: PaymentCardDataSource,
    private val costEstimateRepository: CostEstimationRepository,
    private val userRepository: UserWebRepository,
    private val isReadyToPayGooglePayUseCase: UseCase<Any, Boolean>,
    private val onLoading: T,
    private val onSuccess: (LoadAfterOrderPaymentsResult) -> T,
    private val onError: (StringResource) -> T
) : UseCase<LoadAfterOrderPaymentsUseCase.LoadAfterOrderPaymentsData, T> {
    /**
     * Order and invoice ids go to the repositories; resultTitle and resultMessage are copied
     * unchanged into the result.
     */
    data class LoadAfterOrderPaymentsData(
        val orderId: String,
        val invoiceId: String,
        val resultTitle: String?,
        val resultMessage: String?
    )

    /**
     * originalPrice always holds the repository's price, while priceToPay may be replaced by the
     * estimate or the free-delivery price.
     */
    data class LoadAfterOrderPaymentsResult(
        val orderId: String,
        val userName: String?,
        val originalPrice: String,
        val priceToPay: String,
        val payments: List<PaymentMethod>,
        val costEstimate: CostEstimate?,
        val resultTitle: String?,
        val resultMessage: String?
    )

    /**
     * transformLatest cancels an unfinished load as soon as a newer request arrives, so only the
     * latest request's states reach the collector.
     */
    override fun Flow<LoadAfterOrderPaymentsData>.process(): Flow<T> = transformLatest { data ->
        emitAll(
            flow {
                emit(onLoading)

                // Reads the current snapshot of the user once; an unauthorized user yields null,
                // which skips card loading and leaves userName null.
                val user: BasicAuthUserWeb? = userRepository.user().value.let {
                    when (it) {
                        is Authorization.Authorized -> it.data
                        is Authorization.Unauthorized -> null
                    }
                }

                val afterOrderPayments =
                    repository.getPayments(data.orderId, data.invoiceId)

                // Each card payment's cards are loaded in its own scope, one payment after another
                val paymentCards = afterOrderPayments.payments.filterIsInstance<PaymentMethod.CardPayment>()
                    .map {
                        // coroutineScope returns only after its async child finishes, so every
                        // stored Deferred is already complete and the await below does not wait. A
                        // non-numeric id makes toInt throw, which ends in onError.
                        it.id to coroutineScope {
                            async {
                                if (user == null) {
                                    emptyList()
                                } else {
                                    // Only the first emission of the card flow is used.
                                    cardRepository.getPaymentCards(
                                        it.id.toInt(),
                                        true
                                    ).first()
                                }
                            }
                        }
                    }.toMap()

                // Readiness is checked only when Google Pay is offered; otherwise it counts as
                // ready so nothing is removed.
                val googlePayAvailable = afterOrderPayments.payments.any { it is PaymentMethod.GooglePay }
                val googlePayReady =
                    if (!googlePayAvailable) true else flowOf<Any>(Unit).processWith(isReadyToPayGooglePayUseCase)
                        .first()

                // For a card payment with cards [disabled A, enabled B], B becomes selectedCard
                // and the payment is selected. With no enabled card, or no user, selectedCard is
                // null and selected is false, overriding the repository value.
                val allPayments = afterOrderPayments.payments.map { item ->
                    val cards = paymentCards[item.id]?.await()?.filter { it.isEnabled }

                    when {
                        // Returning null here removes Google Pay through filterNotNull.
                        item is PaymentMethod.GooglePay && !googlePayReady -> null

                        item is PaymentMethod.CardPayment -> {
                            item.copy(
                                selectedCard = cards?.firstOrNull(),
                                selected = !cards.isNullOrEmpty()
                            )
                        }

                        else -> item
                    }
                }.filterNotNull()
                    .let {
                        // If nothing is selected, the first payment is selected, e.g. [Transfer,
                        // Card without cards] selects Transfer. An empty list stays empty because
                        // map never calls the lambda.
                        if (it.any { payment -> payment.selected }) it
                        else it.map { payment ->
                            if (payment.id == it.first().id) payment.newWithChangedSelection(true) else payment
                        }
                    }

                // Only the first selected item gets a cost estimate. Empty input throws here and is
                // reported through onError.
                val selectedPayment = allPayments.first { it.selected }

                // Only a card payment with a selected card gets an estimate; any other selection
                // gives null.
                val costEstimate =
                    getCostEstimationForAfterOrderPayment(selectedPayment, data.orderId, data.invoiceId)

                // priceToPay falls back in order: the estimate's newPrice, then the selected
                // payment's totalPriceForFreeDelivery, then the repository price.
                emit(
                    onSuccess(
                        LoadAfterOrderPaymentsResult(
                            orderId = data.orderId,
                            userName = user?.userName,
                            originalPrice = afterOrderPayments.priceToPay,
                            priceToPay = costEstimate?.newPrice ?: selectedPayment.totalPriceForFreeDelivery
                            ?: afterOrderPayments.priceToPay,
                            payments = allPayments,
                            costEstimate = costEstimate?.costEstimate,
                            resultTitle = data.resultTitle,
                            resultMessage = data.resultMessage
                        )
                    )
                )
            }.catchAndPrint {
                // The failure is logged with its stack trace before the error state is emitted, so
                // the error reaches the log even though the flow completes normally.
                eventLogHelper.sendLog(
                    EventLogParams(
                        severity = EventLogParams.Severity.ERROR
                    )
                        .errorType(EventLogParams.ErrorType.GENERAL_LOAD_AFTER_ORDER_PAYMENT)
                        .stackTrace(it)
                )

                // Uses the exception's message, or a fallback resource when it has none.
                emit(onError(it.getMessageWithFallback()))
            }.flowOn(DispatchersProvider.io)
        )
    }

    /**
     * Runs CardCostEstimateUseCase for the selected card with an after-order reason carrying the
     * order, invoice and numeric payment id, and returns the estimate result or null.
     */
    private suspend fun getCostEstimationForAfterOrderPayment(
        selectedPayment: PaymentMethod,
        orderId: String,
        invoiceId: String
    ): CostEstimateResult? {
        return when (selectedPayment) {
            is PaymentMethod.CardPayment -> selectedPayment.selectedCard
            else -> null
        }?.let { card ->
            processItem(
                CardCostEstimateUseCase(
                    costEstimateRepository
                ),
                CardCostEstimateUseCase.CardCostEstimateParams(
                    card,
                    CostEstimationReason.AfterOrderPayment(
                        orderId,
                        invoiceId,
                        selectedPayment.id.toInt()
                    )
                )
            ).transformLatest {
                // Only Success (its data) and Error (null) are emitted; other states emit nothing,
                // so first() waits for the first Success or Error.
                emitAll(
                    flow {
                        when (it) {
                            is ResourceState.Success -> {
                                emit(it.data)
                            }

                            is ResourceState.Error -> {
                                emit(null)
                            }

                            else -> Unit
                        }
                    }
                )
            }.first()?.costEstimateResult
        }
    }
}
