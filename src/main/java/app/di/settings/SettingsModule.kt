package app.di.settings

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.repository.utils.settings.SharedPreferencesSettings
import settings.SettingsStore

class SettingsModule {

    fun bindSettingsPersistenceDelegateFactory(
        settingsFactory: SettingsStore.SettingsFactory,
    ): SettingsProvider.Factory {
        // Settings are persisted through SharedPreferences, built on the given store factory.
        return SharedPreferencesSettings.Factory(settingsFactory)
    }

}
