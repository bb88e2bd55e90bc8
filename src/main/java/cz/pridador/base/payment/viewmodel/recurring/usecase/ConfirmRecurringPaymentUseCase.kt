/*
 * Turns a stream of forms into screen states for confirming a recurring payment. The repository
 * confirms each form, any returned action is resolved into a navigation command, and the caller's
 * factories build the loading, success or error value of type T.
 */
package cz.pridador.base.payment.viewmodel.recurring.usecase

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.payment.repository.AdyenPaymentRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * UseCase to confirm a recurring payment
 */
class ConfirmRecurringPaymentUseCase<T : Any>(
    private val repository: AdyenPaymentRepository,
    private val actionNavigationRouter: NavigationActionResolver,
    private val onLoading: () -> T,
    private val onSuccess: (NavCommand?) -> T,
    private val onError: (message: StringResource) -> T
) : UseCase<Form, T> {

    override fun Flow<Form>.process(): Flow<T> {
        // transformLatest cancels a confirmation still running when a newer form arrives, so only
        // the latest form's outcome is emitted.
        return transformLatest { form ->
            emitAll(
                flow {

                    val action = repository.confirmRecurringPayment(form)
                    // A null action or a null resolution passes null to onSuccess; anything thrown
                    // here reaches catchAndPrint and becomes the error state.
                    val navCommand = action?.let { actionNavigationRouter.resolveAction(it)?.successOrThrow() }
                    emit(onSuccess(navCommand))
                }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint { e ->
                        emit(onError(e.getMessageWithFallback()))
                    }
            )
        }
    }
}
