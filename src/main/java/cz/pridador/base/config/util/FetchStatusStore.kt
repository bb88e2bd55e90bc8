/*
 * Stores the success flag and time of the last remote config fetch in a settings store named
 * "config", which is opened lazily on first access. setFetch writes both values together, and the
 * getters read them back, giving false and 0 until a fetch is recorded.
 */
package cz.pridador.base.config.util

import javax.inject.Provider
import com.russhwolf.settings.Settings

/**
 * Helper for storing fetch time and the result (success/failure)
 * in a separate "config" settings store.
 */
public class FetchStatusStore(
    settingsFactory: Provider<Settings.Factory>,
) {
    private val settings: Settings by lazy {
        settingsFactory.get().create("config")
    }

    public val isFetchSuccessful: Boolean
        get() = settings.getBoolean(LAST_FETCH_SUCCESSFUL, false)

    public val fetchTimeMillis: Long
        get() = settings.getLong(LAST_FETCH_TIME, 0)

    internal fun setFetch(
        successful: Boolean,
    ) {
        settings.putBoolean(LAST_FETCH_SUCCESSFUL, successful)
        // The time is taken when the result is recorded, in epoch milliseconds.
        settings.putLong(LAST_FETCH_TIME, System.currentTimeMillis())
    }

    private companion object {
        private const val LAST_FETCH_SUCCESSFUL = "lastFetchSuccessful"
        private const val LAST_FETCH_TIME = "lastFetchTime"
    }
}
