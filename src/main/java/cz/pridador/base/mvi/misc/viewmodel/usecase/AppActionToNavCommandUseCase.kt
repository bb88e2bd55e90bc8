/*
 * Turns each incoming AppAction into a state of type T by resolving it to a nullable NavCommand
 * with NavigationActionResolver. flatMapConcat handles actions one at a time, in order, and each
 * yields onSuccess or, if resolving throws, onError, with onLoading() given as the value for the
 * 100 ms timed emit.
 */
package cz.pridador.base.mvi.misc.viewmodel.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.navigation.resolve.NavigationActionResolver

class AppActionToNavCommandUseCase<T>(
	private val actionNavigationRouter: NavigationActionResolver,
	private val onLoading: () -> T,
	private val onSuccess: (NavCommand?) -> T,
	private val onError: (StringResource) -> T,
) : UseCase<AppAction, T> {

	override fun Flow<AppAction>.process(): Flow<T> = flatMapConcat { action ->
		flow {
			// A null command reaches onSuccess as is, and any exception from resolveAction or
			// successOrThrow goes to the handler below.
			emit(onSuccess(actionNavigationRouter.resolveAction(action).successOrThrow()))
		}
			.catchAndPrint {
				emit(onError(it.getMessageWithFallback()))
			}
			.emitItemIfNotEmittedInTime(
				value = onLoading(),
				delay = 100L,
			)
			.flowOn(DispatchersProvider.IO)
	}
}
