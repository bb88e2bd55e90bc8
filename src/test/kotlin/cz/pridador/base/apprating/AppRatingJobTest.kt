package cz.pridador.base.apprating

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.MotionEvent
import android.view.View
import cz.pridador.base.widget.misc.view.RatingIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.forgetRemoteConfig
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * The rating prompt: the third start of the app sets the rating reminder; when it fires (the remote config enables
 * rating), the tabs that the next start opens show the prompt; "maybe later" puts it off by the reminder, and five
 * stars sent lead to the app's store page.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
class AppRatingJobTest {

    @Test
    fun theThirdStartLeadsToThePromptAndFiveStarsToTheStore() {
        val context = RuntimeEnvironment.getApplication()
        // The store is another app: a stand-in that takes market links.
        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        shadowOf(context.packageManager).addActivityIfNotPresent(store)
        shadowOf(context.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market") })
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val server = StandInServer.start()
        server.setRemoteConfig(mapOf("appRatingEnabled" to true))
        try {
            passFirstRun(ActivityStack(startFromLauncher(server)))
            ActivityStack(startFromLauncher(server)).follow()
            // Two starts are not enough.
            assertNull(alarms.peekNextScheduledAlarm())
            ActivityStack(startFromLauncher(server)).follow()
            // The reminder is due fifteen minutes on: it fires.
            alarms.peekNextScheduledAlarm()!!.operation!!.send()
            runFor(10)

            // Maybe later: the prompt closes and the reminder is due in seven days; when it fires, the next start asks again.
            val first = ActivityStack(startFromLauncher(server)).follow()
            assertEquals("cz.pridador.base.dialog.slide.activity.SlideDialogActivity", first.javaClass.name)
            first.findViewById<View>(R.id.maybe_later_btn).performClick()
            waitFor { first.isFinishing && alarms.scheduledAlarms.any { it.triggerAtMs > System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR } }
            val later = alarms.scheduledAlarms.single { it.triggerAtMs > System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR }
            assertTrue(later.triggerAtMs - System.currentTimeMillis() in AlarmManager.INTERVAL_DAY * 7 - 60_000..AlarmManager.INTERVAL_DAY * 7)
            later.operation!!.send()
            runFor(10)

            val prompt = ActivityStack(startFromLauncher(server)).follow()
            assertEquals("cz.pridador.base.dialog.slide.activity.SlideDialogActivity", prompt.javaClass.name)
            val stars = prompt.findViewById<RatingIndicator>(R.id.rating_bar_ri)
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.width - 1f, 1f, 0))
            waitFor(state = { screenTexts(prompt) }) { "Rating msg five stars" in screenTexts(prompt) }
            prompt.findViewById<View>(R.id.send_rating_btn).performClick()
            waitFor { shadowOf(prompt).peekNextStartedActivity() != null }
            assertEquals("market://details?id=${context.packageName}", shadowOf(prompt).nextStartedActivity.dataString)
            assertTrue(prompt.isFinishing)
        } finally {
            forgetRemoteConfig()
            server.stop()
        }
    }
}
