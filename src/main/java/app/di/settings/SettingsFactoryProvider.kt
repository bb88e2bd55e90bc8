package app.di.settings

import android.content.Context
import app.inject.Provider
import settings.ContextSettingsStore
import settings.SettingsStore

open class SettingsFactoryProvider(
    private val applicationContext: Provider<Context>,
) {

    /**
     * The context is read from the provider on every call, not at construction.
     */
    open fun provideSettingsFactory(): SettingsStore.SettingsFactory = ContextSettingsStore.ContextFactory(
        applicationContext.get()
    )
}
