package timing

import android.os.Handler
import android.os.Looper

/**
 * The app's countdown clock: the start-up schedules it to be enabled a moment after the application is
 * created (DelayedStartup), and the first countdown view shown after that starts it.
 */
class CountdownScheduler private constructor(private val startTime: Long) {

    fun interface TickCallback {
        fun onTick(time: Long)
    }

    var isStarted = false
        private set

    /** Enables the clock delayMs after the time it was created with, on the main thread. */
    fun schedule(delayMs: Long) {
        val wait = (startTime + delayMs - System.currentTimeMillis()).coerceAtLeast(0L)
        Handler(Looper.getMainLooper()).postDelayed({ enabled = true }, wait)
    }

    fun start() {
        isStarted = true
    }

    companion object {
        @Volatile
        private var enabled = false

        private var instance: CountdownScheduler? = null

        @JvmStatic
        fun start(startTime: Long): CountdownScheduler =
            CountdownScheduler(startTime).also { instance = it }

        @JvmStatic
        fun isEnabled(): Boolean = enabled

        @JvmStatic
        fun getInstance(): CountdownScheduler = instance ?: start(System.currentTimeMillis())
    }
}
