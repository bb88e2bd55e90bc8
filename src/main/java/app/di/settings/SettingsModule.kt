/*
 * Wraps a given settings factory in the project's SharedPreferencesSettings factory, which is a
 * different class from the library's SharedPreferencesSettings.
 */
package app.di.settings

import com.russhwolf.settings.Settings

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.repository.utils.settings.SharedPreferencesSettings

class SettingsModule {

    fun bindSettingsPersistenceDelegateFactory(
        settingsFactory: Settings.Factory,
    ): SettingsProvider.SettingsProviderFactory {
        return SharedPreferencesSettings.SharedPreferencesSettingsFactory(settingsFactory)
    }

}
