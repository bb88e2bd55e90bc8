package cz.pridador.base.fcm

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import cz.pridador.base.fcm.util.fcm.FcmIntentService
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.clickText
import start.runFor
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 44: a push message as the server sends it (type 3, its category and target id) reaches the app's messaging
 * service, which posts a notification; the notification's tap opens the screen its resolver names, the product detail.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushNotificationJobTest {

    @Test
    fun pushMessageIsPostedAndItsTapOpensTheProduct() {
        val server = StandInServer.start()
        try {
            // The first run (passFirstRun's steps), its country list awaited.
            val app = ActivityStack(startFromLauncher(server))
            val countries = app.follow()
            waitFor { "Slovakia" in screenTexts(countries) }
            clickText(countries, "Slovakia")
            clickText(countries, "Confirm button text")
            clickText(app.follow(), "Accept")
            app.follow()
            // create() runs the service's onCreate, so it is set up before onMessageReceived is
            // called on it directly.
            val service = Robolectric.buildService(FcmIntentService::class.java).create().get()
            service.onMessageReceived(RemoteMessage.Builder("server@fcm.googleapis.com").setMessageId("m1")
                .setData(mapOf("type" to "3", "cat" to "1", "oid" to "5002", "hdr" to "Price drop", "msg" to "Now cheaper")).build())
            // Lets queued work run before the notification manager is read.
            runFor()

            val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
            // single() fails when none or more than one notification was posted.
            val posted = shadowOf(manager).allNotifications.single()
            assertEquals("Price drop", posted.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
            // savedIntent is the intent that the notification's PendingIntent would send.
            val tap = shadowOf(posted.contentIntent).savedIntent
            // The class named by the intent's component is loaded and started with that same
            // intent, so it gets the extras the notification put in.
            val proxy = Robolectric.buildActivity(Class.forName(tap.component!!.className).asSubclass(Activity::class.java), tap).setup().get()
            runFor()
            // The next activity that the started one opens is the screen under test.
            val opened = ActivityStack(proxy).follow()
            val shown = allFragments(opened)
            // The message names the opened activity and its fragments, so a failure shows what
            // opened instead.
            assertEquals("${opened.javaClass.name} $shown", 1, shown.filterIsInstance<ProductDetailFragment>().size)
        } finally {
            server.stop()
        }
    }
}
