package cz.pridador.base.setup

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.forgetRemoteConfig
import start.passFirstRun
import start.screenTexts
import start.startFromLauncher
import stubs.server.StandInServer

/**
 * Job 37: when the remote config requires an update, the start stops at the update screen, which offers no way to
 * skip it; its button leads to the app's store page.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUpdateJobTest {

    @Test
    fun aRequiredUpdateStopsTheStartAndItsButtonOpensTheStore() {
        val context = RuntimeEnvironment.getApplication()
        // The store is another app: a stand-in that takes market links.
        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        shadowOf(context.packageManager).addActivityIfNotPresent(store)
        shadowOf(context.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market") })
        val server = StandInServer.start()
        server.setRemoteConfig(mapOf("requireUpdate" to true))
        try {
            val update = passFirstRun(ActivityStack(startFromLauncher(server)))
            assertEquals("cz.pridador.base.setup.activity.AppUpdateActivity", update.javaClass.name)
            assertTrue(screenTexts(update).containsAll(listOf("Update available", "Update button text")))
            assertFalse("Later button text" in screenTexts(update))
            clickText(update, "Update button text")
            assertEquals("market://details?id=${context.packageName}", shadowOf(update).nextStartedActivity.dataString)
        } finally {
            forgetRemoteConfig()
            server.stop()
        }
    }
}
