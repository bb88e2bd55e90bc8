/*
 * Collects one of several flows into its own slot of a shared holder array under a mutex, sending
 * the transformed list of latest values to the channel; an upstream error closes the channel with
 * that exception.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private suspend fun <T, R> collectLatestWithLock(
    flow: Flow<T>,
    channel: SendChannel<R>,
    mutex: Mutex,
    holders: Array<ValueHolder<T>?>,
    index: Int,
    size: Int,
    transform: suspend (List<T>) -> R
) = flow.catch { channel.close(it) }
    .collect { value ->
        mutex.withLock {
            holders[index] = ValueHolder(value)
            // Nothing is sent until every slot has received a value, so early emissions only fill
            // their slot.
            if (holders.any { it == null }) return@withLock
            val values = holders.filterNotNull().map { it.value }
            if (values.size != size) return@withLock
            channel.send(transform(values))
        }
    }
