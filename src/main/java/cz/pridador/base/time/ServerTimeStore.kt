/*
 * Persists the server time offset in a settings store named "time", created lazily on first use.
 * Reading before any save gives 0.
 */
package cz.pridador.base.time

import com.russhwolf.settings.Settings

class ServerTimeStore(
    private val settingsFactory: Settings.Factory
) {

    private val settings by lazy { settingsFactory.create("time") }

    val serverTimeOffset: Long
        get() {
            return settings.getLong(K_SERVER_TIME_OFFSET, 0)
        }

    fun saveServerTimeOffset(offset: Long) {
        settings.putLong(K_SERVER_TIME_OFFSET, offset)
    }

    companion object {

        private const val K_SERVER_TIME_OFFSET = "serverTimeOffset"
    }
}
