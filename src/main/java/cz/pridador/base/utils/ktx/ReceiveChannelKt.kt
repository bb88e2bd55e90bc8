package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A generic method to convert a [ReceiveChannel] to [Flow].
 */
fun <T> ReceiveChannel<T>.asFlow(): Flow<T> =
    flow {
        // Iterating receives from the channel, so a second collector gets only the remaining
        // elements.
        for (element in this@asFlow) {
            emit(element)
        }
    }
