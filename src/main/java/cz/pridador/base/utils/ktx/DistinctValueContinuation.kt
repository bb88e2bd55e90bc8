package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.SendChannel
import kotlin.jvm.internal.Ref

// Sends the held value only when it differs from the new one, then holds the new value.
@Suppress("UNCHECKED_CAST")
internal suspend fun ((Any?, Any?) -> Boolean).distinctValue(
    newValue: Any?,
    latest: Ref.ObjectRef<ValueHolder<*>?>,
    channel: SendChannel<Any?>
) {
    val previous = latest.element as ValueHolder<Any?>?
    if (previous != null && !this(newValue, previous.value)) {
        // Cleared before the send suspends. Equal values skip the send, and the newer value
        // replaces the held one.
        latest.element = null
        channel.send(previous.value)
    }
    latest.element = ValueHolder(newValue)
}
