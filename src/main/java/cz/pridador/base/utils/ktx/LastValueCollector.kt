/*
 * Runs the transform as a check and forwards the original value only when the transform does not
 * throw.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.FlowCollector

class LastValueCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val transform: (T) -> Any?,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Failures are printed, not rethrown.
        runCatching {
            transform(value)
        }.onFailure { throwable ->
            throwable.printStackTrace()
        }.onSuccess { transformed ->
            collector.emit(value)
        }
    }
}
