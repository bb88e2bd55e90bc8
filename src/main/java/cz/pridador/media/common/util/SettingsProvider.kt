package cz.pridador.media.common.util

import android.content.Context
import settings.AndroidSettingsStore
import settings.SettingsStore

class SettingsProvider(settingsFactory: SettingsStore.SettingsFactory) {
    companion object

    /**
     * The store named "alza" is created on first access, not at construction.
     */
    val settings: SettingsStore by lazy {
        settingsFactory.create("alza")
    }

    constructor(context: Context) : this(AndroidSettingsStore.SettingsFactoryImpl(context))
}
