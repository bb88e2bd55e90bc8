/*
 * Forwards each value to a channel under a mutex; the first value after a recorded send waits
 * until the timeout since that send has passed.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlin.jvm.internal.Ref

internal class EmitDelayedCollector<T>(
    private val mutex: Mutex,
    private val emittedFlag: Ref.BooleanRef,
    private val timestampRef: Ref.LongRef,
    private val timeout: Long,
    private val channel: SendChannel<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        mutex.withLock {
            // Set first, so any code checking this flag under the same lock skips its own send.
            emittedFlag.element = true

            val emissionTime = timestampRef.element
            if (emissionTime > 0) {
                val now = Clock.System.now().toEpochMilliseconds()
                val elapsed = now - emissionTime
                timestampRef.element = 0

                // Waits for the rest of the timeout: with a send recorded at 1000, now at 1300 and
                // a timeout of 500, it waits 200 ms.
                delay(timeout - elapsed)
            }
            channel.send(value)
        }
    }
}
