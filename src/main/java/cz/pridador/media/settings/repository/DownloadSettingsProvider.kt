/*
 * Reads the two download preferences from the shared settings store: whether downloads are limited
 * to Wi‑Fi, which is false when unset, and the download directory, which is returned as a
 * normalized okio Path.
 */
package cz.pridador.media.settings.repository

import cz.pridador.media.common.util.SettingsProvider
import media.MediaDownloadRepository
import okio.Path
import okio.Path.Companion.toPath

class DownloadSettingsProvider(
    private val alzaMediaPrefs: SettingsProvider,
) : MediaDownloadRepository {
    override fun downloadOnlyOnWifi(): Boolean {
        return alzaMediaPrefs.settings.getBoolean(KEY_ONLY_WIFI_ENABLED, false)
    }

    override fun getDownloadDirectoryPath(): Path {
        return alzaMediaPrefs.settings.getString(KEY_DOWNLOAD_DIRECTORY, "")
            .toPath(true)
    }

    /**
     * These key strings match MediaSettingsRepository.SettingKey, so the values saved there are
     * the ones read here.
     */
    companion object {
        private const val KEY_ONLY_WIFI_ENABLED = "onlyWifiEnabled"
        private const val KEY_DOWNLOAD_DIRECTORY = "downloadDirectory"
    }
}
