/*
 * Turns a stream of product and amount requests into caller-defined states of type T, built from
 * loading, onSuccess and onError. Each request fetches fast-order info from the repository and
 * passes its preferred delivery and payment ids to FastOrderOptionsUseCase. That use case's
 * results are then mapped to T. Exceptions are logged and turned into an onError state.
 */
package cz.pridador.base.payment.viewmodel.fastorder.usecase

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.payment.repository.FastOrderRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import app.logging.api.EventLogger

class FastOrderInfoUseCase<T : Any>(
    private val eventLogHelper: EventLogger,
    private val fastOrderRepository: FastOrderRepository,
    private val fastOrderValuesUseCase: FastOrderOptionsUseCase,
    private val loading: T,
    private val onSuccess: (FastOrderOptionsUseCase.FastOrderOptions) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<FastOrderInfoUseCase.FastOrderInfoData, T> {

    /**
     * Input for one request; warningMessage is passed through unchanged to the options use case.
     */
    data class FastOrderInfoData(
        val productId: String,
        val amount: Int,
        val warningMessage: StringResource?,
    )

    /**
     * transformLatest cancels the running fetch when new data arrives, so only the latest
     * request's states reach the collector.
     */
    override fun Flow<FastOrderInfoData>.process(): Flow<T> = transformLatest { (productId, amount, warningMessage) ->
        val fastOrderValuesFlow = flow {
            val fastOrderInfo = fastOrderRepository.getFastOrderInfo(
                productId,
                amount,
                null,
                null,
                null,
                null,
            )
            // Only the delivery and payment preferences come from the fetched info; the card and
            // address preferences stay null.
            emit(
                FastOrderOptionsUseCase.FastOrderOptionsData(
                    productId = productId,
                    amount = amount,
                    preferredCardId = null,
                    preferredDeliveryId = fastOrderInfo.preferredDeliveryId,
                    preferredAddressId = null,
                    preferredPaymentId = fastOrderInfo.preferredPaymentId,
                    warningMessage = warningMessage,
                ),
            )
        }.processWith(fastOrderValuesUseCase).mapNotNull { value ->
            when (value) {
                is ResourceState.Success -> onSuccess(value.data)
                is ResourceState.Error -> onError(value.throwable.getMessageWithFallback())
                else -> null
            }
        }
        /**
         * mapNotNull drops any state other than Success or Error. The loading value goes through
         * emitItemIfNotEmittedInTime, and flowOn runs everything above it on the IO dispatcher,
         * including the repository call.
         */
        emitAll(
            fastOrderValuesFlow
                .emitItemIfNotEmittedInTime(loading)
                .catchAndPrint { exception ->
                    eventLogHelper.sendLog(
                        EventLogParams(EventLogParams.Severity.ERROR)
                            .errorType(EventLogParams.ErrorType.GENERAL_FAST_ORDER_INFO)
                            .stackTrace(exception),
                    )
                    // After logging, the failure still reaches the user as an onError state, built
                    // from the exception's message or its fallback.
                    emit(
                        onError(
                            exception.getMessageWithFallback(),
                        ),
                    )
                }
                .flowOn(DispatchersProvider.instance.io),
        )
    }
}
