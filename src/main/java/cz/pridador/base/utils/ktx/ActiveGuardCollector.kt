package cz.pridador.base.utils.ktx

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

// Forwards values only while the scope is active and the flag is not set
private class ActiveGuardCollector<T>(
    private val scope: CoroutineScope,
    private val cancelled: Ref.BooleanRef,
    private val action: suspend (T) -> Unit
) : FlowCollector<T> {

    /**
     * Values arriving after the scope stops or the flag is set are silently dropped, not rethrown.
     */
    override suspend fun emit(value: T) {
        if (scope.isActive && !cancelled.element)
            action(value)
    }
}
