/*
 * Supplies a SharedPreferences-backed settings factory. The context is read from the Provider only
 * when the factory is requested.
 */
package app.di.settings

import com.russhwolf.settings.Settings

import android.content.Context
import javax.inject.Provider
import com.russhwolf.settings.SharedPreferencesSettings

open class SettingsFactoryProvider(
    private val applicationContext: Provider<Context>,
) {

    open fun provideSettingsFactory(): Settings.Factory = SharedPreferencesSettings.Factory(
        applicationContext.get()
    )
}
