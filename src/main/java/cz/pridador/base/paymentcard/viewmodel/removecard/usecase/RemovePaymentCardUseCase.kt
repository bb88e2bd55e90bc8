/*
 * Turns a stream of cards to remove into a stream of outcome values of type T that the caller
 * supplies. Each card is passed to the repository's removeCard, and onSuccess is emitted once that
 * call returns. onLoading goes through emitItemIfNotEmittedInTime, and any exception is turned
 * into onError with a message from getMessageWithFallback. The caller picks all three outcome
 * values, so one use case can feed different state types.
 */
package cz.pridador.base.paymentcard.viewmodel.removecard.usecase

import app.paymentcard.PaymentCardDataSource
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class RemovePaymentCardUseCase<T>(
    private val paymentCardsRepository: PaymentCardDataSource,
    private val onLoading: T,
    private val onSuccess: T,
    private val onError: (errorMessage: StringResource) -> T
) : UseCase<PaymentCard, T> {

    @Suppress("EXPERIMENTAL_API_USAGE")
    override fun Flow<PaymentCard>.process(): Flow<T> {
        // transformLatest cancels the work for an older card when a newer card arrives, so
        // outcomes of the older card stop being emitted.
        return transformLatest { card ->
            emitAll(flow {
                paymentCardsRepository.removeCard(card)
                emit(onSuccess)
            }.emitItemIfNotEmittedInTime(onLoading).catchAndPrint {
                emit(onError(getMessageWithFallback(it)))
            }.flowOn(DispatchersProvider.io))
        }
    }
}
