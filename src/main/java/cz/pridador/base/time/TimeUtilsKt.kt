/*
 * Clock helpers for millisecond timestamps: future checks, dropping end times over a day away, and
 * shifting server times by the stored offset.
 */
package cz.pridador.base.time

import com.russhwolf.settings.Settings

fun Long.isFutureTime(): Boolean {
    return this > 0 && this > System.currentTimeMillis()
}

fun Long.resetEndTimeIfItIsStillEnoughTime(): Long {
    if (this - System.currentTimeMillis() > 86400000L) {
        return 0
    }
    return this
}

internal fun Long.timezoneCorrection(settingsFactory: Settings.Factory): Long {
    if (this == 0L) {
        return this
    }
    // Offsets below one second are ignored
    return ServerTimeStore(settingsFactory).serverTimeOffset.let {
        if (it < 1000 && it > -1000) {
            this
        } else {
            // For example, an offset of 5000 turns 10000 into 5000.
            this - it
        }
    }
}

fun Long.convertOldApiTimeToUtcTime(settingsFactory: Settings.Factory): Long {
    // Old API times are in seconds, so they are scaled to milliseconds before correction, and zero
    // stays zero.
    return (this * 1000).timezoneCorrection(settingsFactory)
}
