/*
 * Handles the rating reminder alarm. After injection from the application component, it checks the
 * remote flag. It then defers the reminder until the error cooldown passes, marks the dialog due,
 * or tears down all rating state.
 */
package cz.pridador.base.apprating.util.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cz.pridador.base.apprating.di.AppRatingComponent
import cz.pridador.base.apprating.util.AppRatingHelper
import cz.pridador.base.apprating.util.AppRatingPrefs
import cz.pridador.base.config.RemoteConfig2

import javax.inject.Inject

import app.apprating.reminder.AppRatingReminder

/**
 * The [android.content.BroadcastReceiver] receiving alarms when time for AppRatingDialog reminder occurrence comes.
 */
class AppRatingReminderBroadcastReceiver : BroadcastReceiver() {

  @Inject
  internal lateinit var prefs: AppRatingPrefs

  @Inject
  internal lateinit var appRatingReminderCreator: AppRatingReminder

  @Inject
  internal lateinit var remoteConfig: RemoteConfig2

  @Inject
  internal lateinit var appRatingHelper: AppRatingHelper

  override fun onReceive(context: Context, intent: Intent) {
    (context.applicationContext as AppRatingComponent.Factory).let { it.getComponent(it) }.inject(this)

    if (remoteConfig.getBoolean("appRatingEnabled")) {
      val errorDelta = System.currentTimeMillis() - prefs.lastErrorTime
      //reminder is fired too soon, postpone dialog
      if (errorDelta < appRatingHelper.getLastErrorDelay()) {
        // With a 60000 ms delay and an error 20000 ms ago, the reminder is rescheduled 40000 ms
        // out.
        appRatingReminderCreator.setAppRatingReminder(context, appRatingHelper.getLastErrorDelay() - errorDelta)
      } else {
        appRatingHelper.setShowDialog()
      }
    } else {
      // When the flag is off, the alarm is cancelled and stored state is wiped, so the status
      // reads back as NOT_SHOWN (0).
      appRatingReminderCreator.cancelAppRatingReminder(context)
      prefs.clearAll()
    }
  }
}
