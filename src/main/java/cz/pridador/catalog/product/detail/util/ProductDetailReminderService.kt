/*
 * Processes reminder work queued by ProductDetailReminderBroadcastReceiver and customizes
 * ReminderService notifications. A remind action posts a notification. When the sale starts in
 * more than one minute but less than five, that notification gets a button that broadcasts a
 * create-reminder intent. A create-reminder action cancels that notification and schedules another
 * remind alarm one minute before the start. The product id serves as notification id and request
 * code, and getOpenIntent maps remind actions to the product detail route. Dependencies are
 * injected in onCreate, before any work is handled.
 */
package cz.pridador.catalog.product.detail.util

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.reminder.util.ReminderAlarmScheduler
import cz.pridador.base.reminder.util.ReminderService
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.catalog.product.detail.di.ProductDetailComponent
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment.ProductDetailRoute
import javax.inject.Inject

class ProductDetailReminderService : ReminderService() {

    companion object {}

    @Inject
    lateinit var productDetailReminderActions: ProductDetailReminderActions

    @Inject
    lateinit var fragmentNavigationRouter: StackRouter

    @Inject
    lateinit var reminderCreator: ReminderAlarmScheduler

    @Inject
    lateinit var productDetailReminderCreator: ProductDetailReminderCreator

    override fun onCreate() {
        super.onCreate()
        // The application context must implement ProductDetailComponent.ComponentFactory, or the cast
        // throws when the service is created.
        val factory = getAppContext() as ProductDetailComponent.ComponentFactory
        // The component from the application context fills in all four lateinit fields.
        with(factory) { factory.component }.inject(this)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    override fun addActionsToNotification(
        builder: NotificationCompat.Builder,
        intent: Intent,
        action: String
    ) {
        super.addActionsToNotification(builder, intent, action)
        if (action == productDetailReminderActions.getRemindAction()) {
            val startTime = productDetailReminderCreator.getStartTimeInMillis(intent)
            // With the start 3 minutes away, the first check passes and isTimeToFirst is false, so
            // the button is added; at 10 minutes away, no button is added.
            if (System.currentTimeMillis() + 60 * 1000 < startTime
                && !productDetailReminderCreator.isTimeToFirst(startTime)
            ) {
                // The request code is the notification id, so each product's broadcast keeps its
                // own PendingIntent and extras.
                val pending = PendingIntent.getBroadcast(
                    applicationContext,
                    getNotificationId(intent, action),
                    productDetailReminderCreator.getCountdownIntent(
                        this,
                        intent,
                        productDetailReminderActions.getCreateReminderAction()
                    ),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // Tapping the button sends the create-reminder broadcast back through the receiver
                // into onHandleWork.
                builder.addAction(
                    ui.resources.R.drawable.ic_reminder_24,
                    getString(ui.resources.R.string.title_reminder_set),
                    pending
                )
            }
        }
    }

    override fun getNotificationId(intent: Intent, action: String): Int {
        // getIntExtra returns 0 when the extra is missing, so 0 falls back to the base id.
        val id = intent.getIntExtra("id", 0)
        return if (id == 0) {
            super.getNotificationId(intent, action)
        } else {
            id
        }
    }

    override fun getOpenIntent(action: String, extras: Bundle?): Intent? {
        val intent: Intent?
        if (action == productDetailReminderActions.getRemindAction()) {
            // A null extras bundle gives id 0 in the route.
            intent = fragmentNavigationRouter.pushIntent(
                applicationContext,
                ProductDetailRoute(ProductDetailParams.WithId(extras?.getInt("id") ?: 0))
            )
        } else {
            intent = super.getOpenIntent(action, extras)
        }

        return intent
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the base request code is used only when extras
     * is null.
     */
    override fun getRequestCode(extras: Bundle?): Int =
        extras?.getInt("id") ?: super.getRequestCode(extras)

    override fun onHandleWork(intent: Intent) {
        if (!canProcessIntent(intent)) return
        val action = intent.action ?: return
        when {
            action == productDetailReminderActions.getRemindAction() -> createNotification(
                intent,
                action
            )
            // The rebuilt intent carries the remind action, so the alarm at start minus 60 s posts
            // a fresh remind notification.
            action == productDetailReminderActions.getCreateReminderAction() -> {
                val id = getNotificationId(intent, action)
                NotificationManagerCompat.from(this).cancel(id)
                reminderCreator.createReminder(
                    applicationContext,
                    productDetailReminderCreator.getCountdownIntent(
                        this,
                        intent,
                        productDetailReminderActions.getRemindAction()
                    ),
                    id,
                    productDetailReminderCreator.getStartTimeInMillis(intent) - 60 * 1000
                )
            }
        }
    }
}
