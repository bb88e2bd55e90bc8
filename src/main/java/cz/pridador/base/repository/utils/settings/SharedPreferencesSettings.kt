/*
 * Implements SettingsProvider on top of a named Settings store made by a Settings.Factory and
 * wrapped in Settings2. During construction it checks the store once: if the store has no keys, it
 * reads T from the old store through getSettingsCallback and writes it into the new one with
 * commitSettingsCallback. After that, each read of settings rebuilds T from the store, and
 * commitSettings writes it back.
 */
package cz.pridador.base.repository.utils.settings

import com.russhwolf.settings.Settings

class SharedPreferencesSettings<T>(
    name: String,
    settingsFactory: Settings.Factory,
    oldNameForMigration: String?,
    private val getSettingsCallback: (Settings2.() -> T),
    private val commitSettingsCallback: (Settings2.(settings: T) -> Unit),
) : SettingsProvider<T> {

    /**
     * This initializer must come before init. Otherwise settingsLazy would still be null when
     * checkOldSharedPrefs runs. The init block forces the value at once, so the store is created
     * during construction.
     */
    private val settingsLazy = lazy { Settings2(settingsFactory.create(name)) }

    init {
        checkOldSharedPrefs(settingsFactory, oldNameForMigration)
    }

    // When the new settings are still empty, copy the values over from the old settings store.
    private fun checkOldSharedPrefs(settingsFactory: Settings.Factory, oldNameForMigration: String?) {
        if (settingsLazy.value.size == 0) {
            val oldFactoryType = settingsFactory.create(oldNameForMigration)
            val oldPrefs = Settings2(oldFactoryType)
            commitSettings(getSettingsCallback(oldPrefs))
        }
    }

    /**
     * Not cached, so every access runs the callback against the store and reflects the latest
     * commit.
     */
    override val settings: T
        get() = getSettingsCallback(settingsLazy.value)

    override fun commitSettings(settings: T) {
        commitSettingsCallback(settingsLazy.value, settings)
    }

    /**
     * Holds the Settings.Factory so callers can create providers with just a name and callbacks.
     */
    class SharedPreferencesSettingsFactory(
        private val settingsFactory: Settings.Factory
    ) : SettingsProvider.SettingsProviderFactory {
        override fun <T> invoke(
            name: String,
            oldNameForMigration: String?,
            getSettingsCallback: (Settings2.() -> T),
            commitSettingsCallback: (Settings2.(settings: T) -> Unit)
        ): SharedPreferencesSettings<T> {
            return SharedPreferencesSettings(
                name,
                settingsFactory,
                oldNameForMigration,
                getSettingsCallback,
                commitSettingsCallback
            )
        }
    }
}
