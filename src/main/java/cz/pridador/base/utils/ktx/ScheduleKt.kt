package cz.pridador.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [action] in this scope when the clock reaches [time] (epoch milliseconds). A time that is
 * unset (0) or already past schedules nothing.
 */
fun CoroutineScope.scheduleAt(time: Long, action: suspend () -> Unit): Job? {
    val wait = time - System.currentTimeMillis()
    if (time <= 0 || wait <= 0) return null
    return launch {
        delay(wait)
        action()
    }
}
