/*
 * Exposes local title settings as a StateFlow; an updater maps the current settings to new ones.
 */
package cz.pridador.catalog.homepage.repository

import cz.pridador.catalog.homepage.model.data.LocalTitleSettings

import kotlinx.coroutines.flow.StateFlow

interface LocalTitleSettingsSource {

    fun settings(): StateFlow<LocalTitleSettings>

    fun updateSettings(updater: (LocalTitleSettings) -> LocalTitleSettings)
}
