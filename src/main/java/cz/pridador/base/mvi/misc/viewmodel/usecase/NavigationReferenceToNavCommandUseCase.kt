/*
 * Turns each NavigationReference into a state of type T by building a command block directly or by
 * resolving an app action with NavigationActionResolver. flatMapConcat handles references strictly
 * in order, and each yields onSuccess or, when building or resolving throws, onError, with
 * onLoading() as the 100 ms timed value.
 */
package cz.pridador.base.mvi.misc.viewmodel.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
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
import app.navigation.resolve.NavigationReference

class NavigationReferenceToNavCommandUseCase<T>(
	private val actionNavigationRouter: NavigationActionResolver,
	private val onLoading: () -> T,
	private val onSuccess: (NavCommand) -> T,
	private val onError: (StringResource) -> T,
) : UseCase<NavigationReference, T> {

	/**
	 * onLoading() runs once per reference, when its inner flow is assembled, whether or not that
	 * value is later emitted.
	 */
	override fun Flow<NavigationReference>.process(): Flow<T> = flatMapConcat { reference ->
		flow {
			// A null resolution becomes NavCommand.doNothing(), so onSuccess never gets null here.
			val command = when (reference) {
				is NavigationReference.CommandBlockReference -> reference.createCommandBlock()
				is NavigationReference.AppActionReference -> actionNavigationRouter
					.resolveAction(reference.action)
					.successOrThrow() ?: NavCommand.doNothing()
			}
			emit(onSuccess(command))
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
