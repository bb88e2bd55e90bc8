/*
 * Supplies one Settings store named "alza", built from a factory. The Context constructor backs it
 * with SharedPreferences.
 */
package cz.pridador.media.common.util

import android.content.Context
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings

class SettingsProvider(settingsFactory: Settings.Factory) {
    companion object

    /**
     * The store is created on first access, and later reads reuse the same instance.
     */
    val settings: Settings by lazy {
        settingsFactory.create("alza")
    }

    constructor(context: Context) : this(SharedPreferencesSettings.Factory(context))
}
