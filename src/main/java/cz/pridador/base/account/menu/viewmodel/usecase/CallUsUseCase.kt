/*
 * Turns each incoming value into a call-us attempt: it reads the phone contact from the repository
 * and maps it to a navigation command, with loading, success and error states built by the
 * caller-supplied factories.
 */
package cz.pridador.base.account.menu.viewmodel.usecase

import app.contact2.ContactNavigation
import cz.pridador.base.contact.repository.contact.ContactRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class CallUsUseCase<T>(
    private val repository: ContactRepository,
    private val contactNavigationRouter: ContactNavigation,
    private val onLoading: Function0<T>,
    private val onSuccess: Function1<NavCommand, T>,
    private val onError: Function1<StringResource, T>
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // transformLatest cancels a lookup still running when a new value arrives, so only the
        // latest trigger produces states.
        return transformLatest {
            // onLoading() is invoked each time this chain is built, before any phone arrives; a
            // caught throwable becomes one onError state.
            emitAll(
                repository.phoneContact()
                    .map { phone -> onSuccess(contactNavigationRouter.contactPhone(phone)) }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint { throwable ->
                        emit(onError(throwable.getMessageWithFallback()))
                    }
            )
        }
    }
}
