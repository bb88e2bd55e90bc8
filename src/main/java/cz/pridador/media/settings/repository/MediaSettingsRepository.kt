/*
 * Builds the media settings menu from stored preferences and writes changes back to the same
 * store. getMenuItems emits one list, once, holding a Wi‑Fi-only switch and a download directory
 * label, each carrying its SettingKey string as identifier. The values are read when getMenuItems
 * is called, so a later save shows only in a newly requested flow. The save methods write under
 * the same keys that DownloadSettingsProvider reads.
 */
package cz.pridador.media.settings.repository

import android.content.Context
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.common.util.NetworkUtils
import cz.pridador.media.common.util.SettingsProvider
import resources.StringIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okio.Path

class MediaSettingsRepository(
    private val context: Context,
    private val alzaMediaPrefs: SettingsProvider,
) : MediaSettingsContract {

    override fun getExternalFilesDirs(formatted: Boolean): Array<String> {
        return NetworkUtils.getExternalFilesDirs(context, formatted)
    }

    override fun getMenuItems(initData: Any?): Flow<List<MenuItem>> {
        return flowOf(
            listOf(
                MenuItem.Switch(
                    FormattedText.fromInt(StringIds.onlyWifiTitle),
                    AndroidStringResource.fromInt(StringIds.onlyWifiDescription),
                    alzaMediaPrefs.settings.getBoolean(SettingKey.ONLY_WIFI_ENABLED.type, true),
                    null,
                    SettingKey.ONLY_WIFI_ENABLED.type,
                ),
                MenuItem.LabelButton(
                    FormattedText.fromInt(StringIds.downloadDirectoryTitle),
                    StringResource.fromString(
                        alzaMediaPrefs.settings.getString(
                            SettingKey.DOWNLOAD_DIRECTORY.type,
                            NetworkUtils.getDefaultDownloadDirectory(context)
                        ) ?: ""
                    ),
                    null,
                    SettingKey.DOWNLOAD_DIRECTORY.type,
                ),
            )
        )
    }

    /**
     * Each type string is the stored preference key and must stay equal to the constants in
     * DownloadSettingsProvider.
     */
    enum class SettingKey(val type: String) {
        ONLY_WIFI_ENABLED("onlyWifiEnabled"),
        DOWNLOAD_DIRECTORY("downloadDirectory")
    }

    override fun saveDownloadDirectory(path: Path) {
        // Stored as Path.toString(), which DownloadSettingsProvider parses back with toPath.
        alzaMediaPrefs.settings.putString(SettingKey.DOWNLOAD_DIRECTORY.type, path.toString())
    }

    override fun saveOnlyWifiEnabled(enabled: Boolean) {
        alzaMediaPrefs.settings.putBoolean(SettingKey.ONLY_WIFI_ENABLED.type, enabled)
    }

}
