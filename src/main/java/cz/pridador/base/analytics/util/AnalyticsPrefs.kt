/*
 * Keeps at most one pending open-app URL in a settings store named "analytics", with calls to
 * save, read and clear it. The store is created on first use, so building this class does not
 * touch storage.
 */
package cz.pridador.base.analytics.util

import com.russhwolf.settings.Settings

internal class AnalyticsPrefs(
    settingsFactory: Settings.Factory,
) {
    private val settings: Settings by lazy {
        settingsFactory.create("analytics")
    }

    internal fun setOpenAppUrl(url: String) {
        settings.putString(PREFS_OPEN_APP, url)
    }

    internal fun getOpenAppUrl(): String? = settings.getStringOrNull(PREFS_OPEN_APP)

    internal fun deleteOpenAppUrl() {
        settings.remove(PREFS_OPEN_APP)
    }

    private companion object {
        const val PREFS_OPEN_APP = "openAppUrl"
    }
}
