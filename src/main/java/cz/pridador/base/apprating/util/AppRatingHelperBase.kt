/*
 * Persists a small state machine that decides when the rating dialog appears. The receiver moves
 * the status from NOT_SHOWN to TO_SHOW through setShowDialog. checkAndShowDialog then hands out
 * the show command and moves it to POSTPONED, and rating moves it to RATED. Rating, postponing and
 * reaching the launch threshold each schedule a reminder alarm. Subclasses supply the launch
 * threshold, postpone delay and error delay.
 */
package cz.pridador.base.apprating.util

import android.app.AlarmManager
import android.content.Context

import cz.pridador.base.apprating.navigation.command.ShowAppRatingCommand
import cz.pridador.base.utils.navigation.command.NavCommand

import app.apprating.reminder.AppRatingReminder

abstract class AppRatingHelperBase(
  private val context: Context,
  private val appRatingPrefs: AppRatingPrefs,
  private val appRatingReminderCreator: AppRatingReminder,
) : AppRatingHelper {
  //region public ----------------------------------------------------------------------------------

  override fun appRated() {
    setStatus(Status.RATED)
    setAppRatingReminder(AlarmManager.INTERVAL_DAY * 365) // one year
  }

  override fun ratingPostponed() {
    setStatus(Status.POSTPONED)
    setAppRatingReminder(postponeDelay)
  }

  override fun errorOccurred() {
    appRatingPrefs.lastErrorTime = System.currentTimeMillis()
  }

  override fun appOpened() {
    if (!ratingNotShown()) return
    if (appRatingPrefs.appLaunchedCount < launchCount) {
      // Launches within a year of lastLaunchTime are counted. Reaching launchCount sets a reminder
      // fifteen minutes out. On first launch lastLaunchTime is 0, so the else branch starts
      // counting at 1 from now.
      if (System.currentTimeMillis() - appRatingPrefs.lastLaunchTime <= AlarmManager.INTERVAL_DAY * 365) {
        appRatingPrefs.appLaunchedCount += 1
        if (appRatingPrefs.appLaunchedCount >= launchCount) {
          setAppRatingReminder(AlarmManager.INTERVAL_FIFTEEN_MINUTES)
        }
      } else {
        appRatingPrefs.lastLaunchTime = System.currentTimeMillis()
        appRatingPrefs.appLaunchedCount = 1
      }
    }
  }

  override fun setShowDialog() {
    setStatus(Status.TO_SHOW)
    // Launch counting restarts and any pending reminder is cancelled, since the dialog is now due.
    clear()
  }

  override fun canShowDialog(): Boolean {
    return getStatus(Status.TO_SHOW)
  }

  override fun checkAndShowDialog(): NavCommand? {
    return if (canShowDialog()) {
      setStatus(Status.POSTPONED) //postpone dialog and wait for rating
      // Clearing the error time stops an earlier error from deferring later reminders.
      appRatingPrefs.lastErrorTime = 0
      ShowAppRatingCommand()
    } else {
      null
    }
  }

  abstract override fun getLastErrorDelay(): Long

  abstract val launchCount: Int

  abstract val postponeDelay: Long

  //endregion

  //region helpers ---------------------------------------------------------------------------------

  private fun setStatus(status: Status) {
    appRatingPrefs.status = status.value
  }

  open fun clear() {
    appRatingPrefs.lastLaunchTime = 0
    appRatingPrefs.appLaunchedCount = 0
    appRatingReminderCreator.cancelAppRatingReminder(context)
  }

  protected fun getStatus(status: Status): Boolean {
    return appRatingPrefs.status == status.value
  }

  open fun ratingNotShown(): Boolean {
    return getStatus(Status.NOT_SHOWN)
  }

  protected fun setAppRatingReminder(delayMillis: Long) {
    appRatingReminderCreator.setAppRatingReminder(context, delayMillis)
  }

  enum class Status(val value: Int) {
    NOT_SHOWN(0),
    TO_SHOW(1),
    POSTPONED(2),
    RATED(3),
  }

  //endregion

  companion object
}
