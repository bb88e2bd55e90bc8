/*
 * Turns each trigger, whose value is ignored, into UI state: the repository's new-card action is
 * resolved to a navigation command and passed to onSuccess, while failures go to onError with a
 * fallback message.
 */
package cz.pridador.base.paymentcard.viewmodel.list.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.navigation.resolve.NavigationActionResolver
import app.paymentcard.PaymentCardDataSource

class AddNewPaymentCardUseCase<T>(
    private val actionNavigationRouter: NavigationActionResolver,
    private val paymentCardsRepository: PaymentCardDataSource,
    private val onLoading: () -> T,
    private val onSuccess: (NavCommand?) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Any, T> {
        override fun Flow<Any>.process(): Flow<T> =
            flatMapLatest {
                flow {
                    emit(
                        paymentCardsRepository
                            .getActionForNewCard()
                            .let { actionNavigationRouter.resolveAction(it) }
                            .successOrThrow()
                            .let { onSuccess(it) }
                    )
                }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint { exception -> emit(onError(exception.getMessageWithFallback())) }
                    .flowOn(DispatchersProvider.IO)
            }
}
