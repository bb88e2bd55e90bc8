/*
 * Declares what the media settings screen needs: menu items through MenuItemsProvider, the list of
 * external file directories, and saving the download directory and the Wi‑Fi-only flag.
 */
package cz.pridador.media.settings.repository

import cz.pridador.base.menu.model.data.MenuItem
import menu.items.MenuItemsProvider
import kotlinx.coroutines.flow.Flow
import okio.Path

interface MediaSettingsContract : MenuItemsProvider {

    fun getExternalFilesDirs(formatted: Boolean): Array<String>

    override fun getMenuItems(initData: Any?): Flow<List<MenuItem>>

    fun saveDownloadDirectory(path: Path)

    fun saveOnlyWifiEnabled(enabled: Boolean)
}
