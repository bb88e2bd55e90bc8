/*
 * Adapts a send channel into a flow collector; each emit suspends until the channel accepts the
 * value.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelEmitter<T>(
    private val channel: SendChannel<T>
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
