/*
 * Adds three persisted values to the rating preferences, each read from and written to the
 * inherited settings store under its own key. A missing key reads as 0, 0 or false.
 */
package app.providers

import com.russhwolf.settings.Settings

import cz.pridador.base.apprating.util.AppRatingPrefs

class AppRatingSettings(settingsFactory: Settings.Factory) : AppRatingPrefs(settingsFactory) {

    /**
     * Accumulated playback in milliseconds, summed across player sessions.
     */
    var mediaPlayTime: Long
        get() = settings.getLong(KEY_MEDIA_PLAY_TIME, 0)
        set(time) {
            settings.putLong(KEY_MEDIA_PLAY_TIME, time)
        }

    /**
     * Number of postpone delays handed out so far.
     */
    var postponeCount: Int
        get() = settings.getInt(KEY_MEDIA_POSTPONE_COUNT, 0)
        set(postponeCount) {
            settings.putInt(KEY_MEDIA_POSTPONE_COUNT, postponeCount)
        }

    /**
     * Once set to true, the base status alone decides whether the rating still counts as not
     * shown.
     */
    var ratedSinceVersion163: Boolean
        get() = settings.getBoolean(KEY_RATED_VERSION163, false)
        set(ratedSinceVersion163) {
            settings.putBoolean(KEY_RATED_VERSION163, ratedSinceVersion163)
        }

    companion object {
        private const val KEY_MEDIA_PLAY_TIME = "appRatingMediaPlayTime"
        private const val KEY_MEDIA_POSTPONE_COUNT = "appRatingMediaPostponeCount"
        private const val KEY_RATED_VERSION163 = "appRatingMediaRatedSinceVersion163"
    }
}
