/*
 * Maps each requested value, which may be null, to a stream of UI states: every card list the
 * repository emits for that value goes through onSuccess, failures go through onError, and a
 * loading state comes from onLoading.
 */
package cz.pridador.base.paymentcard.viewmodel.list.usecase

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.paymentcard.PaymentCardDataSource

class LoadPaymentCardsUseCase<T>(
    private val paymentCardsRepository: PaymentCardDataSource,
    private val onLoading: () -> T,
    private val onSuccess: (List<PaymentCard>) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Int?, T> {

    override fun Flow<Int?>.process(): Flow<T> =
        flatMapLatest {
            // A new upstream value cancels collection of the previous card stream, and the fixed
            // true argument is passed on every call.
            paymentCardsRepository
                .getPaymentCards(it, true)
                .map { onSuccess(it) }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { exception -> emit(onError(exception.getMessageWithFallback())) }
                .flowOn(DispatchersProvider.IO)
        }
}
