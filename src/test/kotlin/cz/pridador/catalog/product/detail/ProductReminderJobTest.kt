package cz.pridador.catalog.product.detail

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.app.JobIntentService
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment
import cz.pridador.catalog.product.detail.util.ProductDetailReminderService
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
import start.passFirstRun
import start.runFor
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 8: on the detail of a product whose sale starts in an hour, "remind me" sets an alarm five minutes before the
 * start; the alarm's broadcast hands the work to the reminder service, which posts the notification, and its tap opens
 * the product.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductReminderJobTest {

    @Test
    fun reminderSetOnTheDetailPostsTheNotificationThatOpensTheProduct() {
        val context = RuntimeEnvironment.getApplication()
        val server = StandInServer.start()
        try {
            val start = System.currentTimeMillis() + 3_600_000
            server.setSaleStart(5002, start)
            val detail = passFirstRun(ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5002"))))
            waitFor { detail.findViewById<View>(cz.pridador.media.R.id.remind_btn)?.isShown == true }
            detail.findViewById<View>(cz.pridador.media.R.id.remind_btn).performClick()
            // The view model's use case sets the alarm (its pipeline runs on the IO dispatcher): waited for.
            waitFor { shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.isNotEmpty() }

            val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
            assertEquals(start - 5 * 60 * 1000, alarm.triggerAtTime)
            alarm.operation!!.send()
            runFor(10)
            // The receiver enqueued the work; the job system runs it in the service, as Robolectric does not.
            val job = context.getSystemService(JobScheduler::class.java).getPendingJob(1002)!!
            assertEquals(ProductDetailReminderService::class.java.name, job.service.className)
            val service = Robolectric.buildService(ProductDetailReminderService::class.java).create().get()
            JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
                .invoke(service, shadowOf(alarm.operation).savedIntent)

            val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals("Sale of Stars Over Brno starts soon", posted.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
            val tap = shadowOf(posted.contentIntent).savedIntent
            val opened = ActivityStack(Robolectric.buildActivity(Class.forName(tap.component!!.className).asSubclass(Activity::class.java), tap).setup().get()).follow()
            runFor()
            val shown = allFragments(opened)
            assertEquals("${opened.javaClass.name} $shown", 1, shown.filterIsInstance<ProductDetailFragment>().size)
        } finally {
            server.stop()
        }
    }
}
