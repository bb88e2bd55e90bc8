package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A shared flow whose tryEmit never fails: a slow collector gets the latest value, older
 * undelivered ones are dropped, and nothing is replayed to new collectors.
 */
fun <T> sharedLatest(): MutableSharedFlow<T> =
    MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
