/*
 * Sleep timer states: off, a minute countdown that records consumed milliseconds, or stopping at
 * the end of the track.
 */
package cz.pridador.media.api.audio.api.model.data

sealed interface SleepTimer {

    /**
     * Integer key: 0 for None, -1 for EndOfTrack, or the minute count, so a 5-minute Timer has key
     * 5.
     */
    val key: Int

    object None : SleepTimer {
        override val key: Int
            get() = 0
    }

    data class Timer(
        val timerMinutes: Int,
        val consumedMillis: Long,
    ) : SleepTimer {
        override val key: Int
            get() = timerMinutes
    }

    object EndOfTrack : SleepTimer {
        override val key: Int
            get() = -1
    }

    companion object {
        val DEFAULT_SLEEP_TIMES = intArrayOf(5, 15, 40, 60)
    }

}
