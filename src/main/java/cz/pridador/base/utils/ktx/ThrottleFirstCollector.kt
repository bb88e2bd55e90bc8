/*
 * Emits at most one value per window of periodMillis and drops the others; the window start and
 * the blocked flag are kept in Ref holders that the caller supplies.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock
import kotlin.jvm.internal.Ref

private class ThrottleFirstCollector<T : Any>(
    private val lastEmitTime: Ref.LongRef,
    private val periodMillis: Long,
    private val blocked: Ref.BooleanRef,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val now = Clock.System.now().toEpochMilliseconds()
        val elapsedTime = now - lastEmitTime.element

        // With a period of 1000, a start of 0 and now at 2500, the start moves to 2000 and the
        // gate reopens.
        if (elapsedTime >= periodMillis) {
            // advance the window start by whole periods
            lastEmitTime.element = lastEmitTime.element + periodMillis * (elapsedTime / periodMillis)
            blocked.element = false
        }

        if (!blocked.element) {
            collector.emit(value)
            blocked.element = true
        }
    }
}
