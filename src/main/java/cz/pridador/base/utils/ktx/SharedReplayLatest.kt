package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A shared flow that replays its latest value to each new collector; emitting never suspends, a
 * newer value replaces the one kept.
 */
fun <T> sharedReplayLatest(): MutableSharedFlow<T> =
    MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
