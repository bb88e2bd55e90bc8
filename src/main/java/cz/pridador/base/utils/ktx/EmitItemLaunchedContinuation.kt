/*
 * After the timeout, sends emitAction's result unless a value is already flagged as emitted, the
 * channel is closed or the scope is inactive.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.emitItemLaunched(
    timeout: Long,
    mutex: Mutex,
    emittedFlag: Ref.BooleanRef,
    channel: SendChannel<Any?>,
    timestampRef: Ref.LongRef,
    emitAction: () -> Any?
) {
    delay(timeout)
    mutex.withLock {
        if (emittedFlag.element || channel.isClosedForSend || !isActive) return
        // Records the send time so that a collector reading this ref can delay the next value.
        timestampRef.element = Clock.System.now().toEpochMilliseconds()
        channel.send(emitAction())
    }
}
