/*
 * Marks the flag as emitted and sends the held value, if there is one; with nothing held, it only
 * sets the flag.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.SendChannel
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
internal suspend fun sendInitialValue(
    emitted: Ref.BooleanRef,
    latest: Ref.ObjectRef<ValueHolder<*>?>,
    channel: SendChannel<Any?>
) {
    emitted.element = true
    latest.element?.let {
        channel.send((it as ValueHolder<Any?>).value)
    }
}
