/*
 * Persists AppSettings in a settings store named appSettings, built by an injected factory. The
 * constructor injects itself through the app component, so settingsDelegate is set before any
 * property is read. The underlying provider is created lazily on the first read or commit. Reads
 * map stored keys to AppSettings with defaults, and commits write each field back.
 */
package cz.pridador.base.app.repository

import android.app.Application
import cz.pridador.base.api.app.api.model.AppSettings
import cz.pridador.base.app.di.AppComponent
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.utils.ktx.getAppContext
import javax.inject.Inject
import kotlin.math.min

class AppSettingsStore(
    application: Application,
) : SettingsProvider<AppSettings> {

    /**
     * The lazy provider below needs settingsDelegate, so injection has to finish here before
     * settings or commitSettings is used.
     */
    init {
        val componentFactory = application.getAppContext() as AppComponent.ComponentProvider
        componentFactory.getComponent(componentFactory).inject(this)
    }

    @Inject
    internal lateinit var settingsDelegate: SettingsProvider.SettingsProviderFactory

    private val settingsLazy = lazy {
        // Missing keys read as zero launches and tutorial not shown; committing launchCount
        // Int.MAX_VALUE stores 2147483646.
        settingsDelegate(
            name = "appSettings",
            getSettingsCallback = {
                AppSettings(
                    launchCount = getInt(LAUNCH_COUNT, 0),
                    menuTutorialShown = getBoolean(MENU_TUTORIAL_SHOWN, false),
                )
            },
            commitSettingsCallback = { settings ->
                // The stored count is kept below Int.MAX_VALUE
                putInt(LAUNCH_COUNT, min(Int.MAX_VALUE - 1, settings.launchCount))
                putBoolean(MENU_TUTORIAL_SHOWN, settings.menuTutorialShown)
            },
        )
    }

    private val settingsProvider by settingsLazy

    override val settings: AppSettings
        get() = settingsProvider.settings

    override fun commitSettings(settings: AppSettings) {
        settingsProvider.commitSettings(settings)
    }

    private companion object {

        /**
         * These are the keys inside the appSettings store; renaming one makes previously saved
         * values read as defaults.
         */
        private const val LAUNCH_COUNT = "launchCount"
        private const val MENU_TUTORIAL_SHOWN = "menuTutorialShown"
    }
}
