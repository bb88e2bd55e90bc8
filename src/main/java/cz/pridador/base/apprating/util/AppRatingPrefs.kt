package cz.pridador.base.apprating.util

import com.russhwolf.settings.Settings

/**
 * Stores app rating helping variables into the *appRating* settings store.
 */
open class AppRatingPrefs(settingsFactory: Settings.Factory) {
  /**
   * Lazy, so the store is created on first property access, not in the constructor.
   */
  protected val settings by lazy { settingsFactory.create("appRating") }

  /**
   * App rating status.
   *
   * Default: NOT_SHOWN
   */
  var status: Int
    get() = settings.getInt(STATUS_KEY, 0)
    set(value) = settings.putInt(STATUS_KEY, value)

  /**
   * count of app launching from last reminder or app first launch
   *
   * Default: 0
   */
  var appLaunchedCount: Int
    get() = settings.getInt(APP_LAUNCHED_COUNT_KEY, 0)
    set(value) = settings.putInt(APP_LAUNCHED_COUNT_KEY, value)

  /**
   * last AppRating error showing app rating dialog time
   *
   * Default: 0
   */
  var lastErrorTime: Long
    get() = settings.getLong(LAST_ERROR_TIME_KEY, 0)
    set(value) = settings.putLong(LAST_ERROR_TIME_KEY, value)

  /**
   * time, when last app counter was increased
   *
   * Default: 0
   */
  var lastLaunchTime: Long
    get() = settings.getLong(LAST_LAUNCH_TIME_KEY, 0)
    set(value) = settings.putLong(LAST_LAUNCH_TIME_KEY, value)

  /**
   * Clears all stored data.
   */
  fun clearAll() {
    // Removes every key, so all properties read their defaults again and status reads NOT_SHOWN.
    settings.clear()
  }

  companion object {
    /**
     * Key names are persisted; renaming one loses the stored value and falls back to its default.
     */
    private val STATUS_KEY = "appRatingStatus"
    private val APP_LAUNCHED_COUNT_KEY = "appRatingAppLaunchedCount"
    private val LAST_ERROR_TIME_KEY = "appRatingLastErrorTime"
    private val LAST_LAUNCH_TIME_KEY = "appRatingLastLaunchTime"
  }
}
