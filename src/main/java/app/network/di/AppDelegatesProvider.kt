/*
 * Builds the list of application lifecycle callbacks. The interface's default delegates come
 * first, followed by analytics, launch counting, locale, remote config, app lifecycle, settings
 * and startup delegates in a fixed order. The settings store and settings factory are passed on as
 * unresolved Providers, while the remote config is passed directly.
 */
package app.network.di

import com.russhwolf.settings.Settings

import android.content.Context
import app.di.ApplicationDelegateProvider
import app.lifecycle.AppLifecycleCallbacks
import app.lifecycle.AppLifecycleListener
import app.lifecycle.LocaleAwareLifecycle
import app.lifecycle.SettingsLifecycle
import app.settings4.AppSettingsStore
import app.startup.AppStartRecorder
import app.startup.DelayedStartup
import app.startup2.RemoteConfigInitializer
import cz.pridador.base.analytics.app.AnalyticsApplicationDelegate
import cz.pridador.base.app.delegate.LaunchCountDelegate
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.media.di.MediaComponentProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AppDelegatesProvider(
    private val appSettingsRepository: Provider<AppSettingsStore>,
    private val settingsFactory: Provider<Settings.Factory>,
    private val remoteConfig: RemoteConfig2,
) : ApplicationDelegateProvider {
    /**
     * A single IO-dispatcher scope, created with this provider, is shared by the analytics
     * delegate and the launch-count delegate.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun provideApplicationDelegates(baseContext: Context, context: Context): List<AppLifecycleCallbacks> {
        // The application context must implement MediaComponentProvider, or the cast throws
        // ClassCastException while the list is still being built.
        return super.provideApplicationDelegates(baseContext, context) + listOf(
            AnalyticsApplicationDelegate(context, scope),
            (context as MediaComponentProvider).appComponent.analyticsLifecycleDelegate(),
            LaunchCountDelegate(appSettingsRepository, scope),
            LocaleAwareLifecycle(baseContext),
            RemoteConfigInitializer(remoteConfig),
            AppLifecycleListener(context),
            SettingsLifecycle(settingsFactory),
            DelayedStartup(),
            AppStartRecorder()
        )
    }

}
