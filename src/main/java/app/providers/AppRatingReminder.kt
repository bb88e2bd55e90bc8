/*
 * Decides when to schedule an app rating reminder by reacting to book page changes and player
 * stops, using the persisted counters in AppRatingSettings. Playback time is summed across
 * sessions. Once it reaches two hours, or a page change meets the page condition, a reminder is
 * set for fifteen minutes later. Each read of the postpone delay also advances the stored postpone
 * count. clear() resets the playback total along with the base state.
 */
package app.providers

import android.content.Context
import cz.pridador.base.apprating.util.AppRatingHelperBase
import app.apprating.reminder.AppRatingReminder as AppRatingReminderCreator

class AppRatingReminder(
    context: Context,
    appRatingPrefs: AppRatingSettings,
    appRatingReminderCreator: AppRatingReminderCreator
) : AppRatingHelperBase(context, appRatingPrefs, appRatingReminderCreator) {

    private val appRatingSettings = appRatingPrefs

    override fun clear() {
        super.clear()
        appRatingSettings.mediaPlayTime = 0
    }

    /**
     * Reading this getter bumps the stored count. Reads that see counts 0, 1 and 2 return 7 days,
     * and the fourth read (count 3) returns 365 days.
     */
    override val postponeDelay: Long get() {
        val postponeCount = appRatingSettings.postponeCount
        appRatingSettings.postponeCount = postponeCount + 1
        return if (postponeCount < 3) DAY_MILLIS * 7 else DAY_MILLIS * 365
    }

    fun pageChanged(page: Int, lastPage: Int) {
        if (!ratingNotShown()) return

        // Holds when page is at most lastPage + 5; for example, page 10 with lastPage 5 gives 5 <=
        // 5.
        if (page - 5 <= lastPage) {
            setAppRatingReminder(MINUTE_MILLIS * 15)
        }
    }

    fun playerStop(startTime: Long) {
        // A startTime of 0 skips accumulation. The 7,200,000 ms threshold is checked against the
        // running total, not against this one session.
        if (ratingNotShown() && startTime != 0L) {
            appRatingSettings.mediaPlayTime += System.currentTimeMillis() - startTime
            if (appRatingSettings.mediaPlayTime >= HOUR_MILLIS * 2) {
                setAppRatingReminder(MINUTE_MILLIS * 15)
            }
        }
    }

    /**
     * Still counts as not shown while the version flag is false, whatever the base status says.
     */
    override fun ratingNotShown(): Boolean =
        getStatus(AppRatingHelperBase.Status.NOT_SHOWN) || !appRatingSettings.ratedSinceVersion163

    override fun setShowDialog() {
        super.setShowDialog()
        appRatingSettings.ratedSinceVersion163 = true
    }

    override val launchCount: Int
        get() = 3

    override fun getLastErrorDelay(): Long = 3 * DAY_MILLIS

    companion object {
        private const val MINUTE_MILLIS = 60_000L
        private const val HOUR_MILLIS = 3_600_000L
        private const val DAY_MILLIS = 86_400_000L
    }
}
