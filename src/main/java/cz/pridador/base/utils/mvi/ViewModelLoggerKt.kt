package cz.pridador.base.utils.mvi

import kotlinx.coroutines.flow.Flow

/**
 * Provides logging for `MviIntent` events in the flow.
 */
fun <I : MviIntent> Flow<I>.logIntent(logger: ViewModelLogger, vmTag: String?): Flow<I> {
    // Public wrappers over the internal member extensions; with(logger) brings them into scope.
    return with(logger) { logIntent(vmTag) }
}

/**
 * Provides logging for `StateModifier` events in the flow.
 */
fun <S : State, T : StateModifier<S>> Flow<T>.logResult(logger: ViewModelLogger, vmTag: String?): Flow<T> {
    return with(logger) { logResult(vmTag) }
}

/**
 * Provides logging for the final `State` changes in the flow.
 */
fun <S : State> Flow<S>.logState(logger: ViewModelLogger, vmTag: String?): Flow<S> {
    return with(logger) { logState(vmTag) }
}
