package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.SendChannel

/**
 * Safely offers a value to a channel, only if the channel is not closed.
 * Failures of the offer itself are ignored.
 * @return true if the channel was open for send and the value was offered, false if the channel is closed.
 */
fun <E> SendChannel<E>.safeOffer(value: E): Boolean =
    if (!isClosedForSend) {
        // The trySend result and any exception are discarded, so true only means the channel was
        // open at the check.
        runCatching { trySend(value) }
        true
    } else {
        false
    }

/**
 * Sends a value to a channel and closes the channel.
 *
 * This function is equivalent to calling [send] followed by [close].
 */
suspend fun <E> SendChannel<E>.sendAndClose(value: E) {
    send(value)
    // Closing after send lets receivers still get the value before seeing the close.
    close()
}
