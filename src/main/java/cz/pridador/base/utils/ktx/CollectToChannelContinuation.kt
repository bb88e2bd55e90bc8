package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/**
 * Collects this flow into the given channel through a ChannelEmitter, preserving the order of
 * values.
 */
internal suspend fun <T> Flow<T>.collectToChannel(channel: SendChannel<T>) {
    val emitter = ChannelEmitter(channel)
    collect(emitter)
}
