/*
 * Clears the held value, then sends the pending value to the channel.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.SendChannel
import kotlin.jvm.internal.Ref

internal suspend fun sendPendingValue(
    latest: Ref.ObjectRef<ValueHolder<*>?>,
    channel: SendChannel<Any?>,
    pending: ValueHolder<Any?>
) {
    latest.element = null
    channel.send(pending.value)
}
