/*
 * On application creation, starts a countdown scheduler from the current time and schedules it
 * with a 500 ms delay.
 */
package app.startup

import android.app.Application
import app.lifecycle.AppLifecycleCallbacks
import timing.CountdownScheduler

class DelayedStartup : AppLifecycleCallbacks {
    override fun onCreate(application: Application) {
        val countdownScheduler = CountdownScheduler.start(System.currentTimeMillis())
        countdownScheduler.schedule(delayMs = 500L)
    }
}
