/*
 * Maps each incoming app action to a stream of caller-built states. For every action it emits a
 * loading state, then the action's own state, then one success state per value the repository
 * returns for that action's form href. Failures in that chain are turned into an error state by
 * the catchAndPrint handler.
 */
package cz.pridador.base.setup.web.viewmodel.ageverification.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.setup.web.model.data.AgeVerification
import cz.pridador.base.setup.web.repository.SetupWebRepository
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * T is the caller's state type, and each constructor lambda builds one kind of state, so this
 * class never builds states itself.
 */
internal class InitAgeVerificationUseCase<T>(
    private val setupRepository: SetupWebRepository,
    private val onInitAppAction: (action: AppAction) -> T,
    private val onLoading: () -> T,
    private val onSuccess: (ageVerification: AgeVerification) -> T,
    private val onError: (error: StringResource?) -> T
) : UseCase<AppAction, T> {

    override fun Flow<AppAction>.process(): Flow<T> {
        // flatMapLatest cancels the previous action's form request as soon as a new action
        // arrives, so only the latest action's states reach the collector.
        return this
            .flatMapLatest { action ->
                flow {
                    // Its return value is emitted as the state for the incoming action.
                    emit(onInitAppAction(action))
                    // Each value the repository flow emits becomes a success state, and this
                    // action's stream ends when that flow completes.
                    emitAll(
                        setupRepository.getAgeVerificationForm(action.form.meta.href)
                            .map { onSuccess(it) }
                    )
                }
                    .onStart {
                        // onStart runs before the flow body, so the loading state comes before the
                        // init-action state.
                        emit(onLoading())
                    }
                    .catchAndPrint { error ->
                        emit(onError(error.getMessageWithFallback()))
                    }
            }
    }
}
