package cz.pridador.base.analytics

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.passFirstRun
import start.prepareWorkManager
import start.runFor
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 45: the app opened from a link keeps the link as its open-app URL; each time the app comes to the foreground
 * WorkManager runs the open-app work, which sends that URL with the user's country and the device's platform to the
 * log service's visitor activities.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalyticsJobTest {

    @Test
    fun appOpenedFromALinkLogsTheLinkToTheLogService() {
        val server = StandInServer.start()
        val application = RuntimeEnvironment.getApplication()
        val started = mutableListOf<Activity>()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { started += activity }
            override fun onActivityStopped(activity: Activity) { started -= activity }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        try {
            prepareWorkManager(application)
            val link = Uri.parse("storefrontmedia://product/5002")
            val launcher = startFromLauncher(server, link)
            passFirstRun(ActivityStack(launcher))

            // The user leaves the app and comes back to it (the process lifecycle, new for each test, follows).
            val instrumentation = InstrumentationRegistry.getInstrumentation()
            started.reversed().forEach { instrumentation.callActivityOnPause(it); instrumentation.callActivityOnStop(it) }
            runFor(10)
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(application, launcher.javaClass)
            ActivityStack(Robolectric.buildActivity(launcher.javaClass, intent).setup().get()).follow()

            fun logs() = server.receivedLogs().map { JsonParser.parseString(it).asJsonObject }
            fun openAppLogs() = logs().filter { it.has("url") && it.has("country") }
            // The work waits ten seconds, on the main looper's clock and on the real one, then for its network.
            waitFor(seconds = 60) { openAppLogs().isNotEmpty() }
            val sent = openAppLogs().single()
            assertEquals(link.toString(), sent["url"].asString)
            assertEquals("SK", sent["country"].asString)
            assertEquals(1, sent["platform"].asInt)

            // The first start's ping gave the device its visitor id (after the delivery country was saved), so no start
            // logs the "VZTX not set!" error to the log service.
            assertTrue(logs().none { "VZTX not set!" in it.toString() })
        } finally {
            server.stop()
        }
    }
}
