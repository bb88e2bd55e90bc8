/*
 * Sets up the media app's dependency-injection graphs and its WorkManager configuration.
 * ComponentBuilders builds two components: a small delegate component that gets only the settings
 * modules, and the lazily created MediaAppComponent, which gets one module per platform service,
 * each through a lambda returning this application. Both components share the same lazily built
 * appSettingsModule and settingsPreferenceModule instances, so each of those modules is
 * constructed at most once. WorkManager gets its Configuration through Configuration.Provider,
 * which hands off to a lazily created WorkConfigProvider. The class also keeps an in-memory set of
 * connection action strings so that a caller can act on each action once per process.
 */
package cz.pridador.media.util

import androidx.work.Configuration

import cz.pridador.base.app.di.AppFileSystemModule
import cz.pridador.base.app.di.AppRepositoryModule
import cz.pridador.base.app.di.AppSettingsModule
import cz.pridador.base.app.di.ContentResolverModule
import cz.pridador.base.app.di.PackageManagerModule
import cz.pridador.base.app.di.SystemServiceModule
import cz.pridador.base.app.repository.AppSettingsRepository
import cz.pridador.base.app.repository.AppSettingsStore
import cz.pridador.base.auth.di.AuthModule
import cz.pridador.base.downloader.di.DownloaderWorkerProviderModule
import cz.pridador.base.identity.login.di.AuthorizationModule
import cz.pridador.base.identity.login.di.LoginApiModule
import cz.pridador.base.net.di.NetworkModule
import cz.pridador.base.net.di.OkHttpProvider
import cz.pridador.base.paymentcard.di.PaymentCardModule
import cz.pridador.base.repository.file.di.FileProvidersModule
import cz.pridador.base.setup.di.FirebaseAppModule
import cz.pridador.base.setup.di.MigrateServerSetupModule
import cz.pridador.base.work.app.WorkConfigProvider
import cz.pridador.media.audio.di.NotificationModule
import cz.pridador.media.common.util.MediaBaseApplication
import cz.pridador.media.di.MediaAppComponent
import cz.pridador.media.di.MediaApplicationDelegateComponent
import cz.pridador.media.di.MediaComponentProvider
import audioplayer.injection.AudioPlayerModule
import analytics.di.FirebaseAnalyticsProvider
import location.LocationModule
import migration.DatabaseMigrationModule
import app.device.DeviceServicesModule
import database.AndroidSqlDriverProvider
import app.config.ConfigurationModule
import app.context.ContextProvider
import app.resource.inject.ResourceResolverProvider
import app.di.settings.SettingsFactoryProvider
import inject.ComponentBuilders
import app.di4.AppComponent

class AlzaMediaApplication : MediaBaseApplication(), MediaComponentProvider, Configuration.Provider {

    /**
     * Held only in memory, so the set starts empty in every new process. Repeated strings collapse
     * into one entry because it is a set.
     */
    private val registeredActions = hashSetOf<String>()
    private val workConfigurationProvider by lazy { WorkConfigProvider() }

    /**
     * The nested lambdas defer work: the repository and its store are only created when the module
     * and repository invoke them. The store receives the application itself as its context.
     */
    private val appSettingsModule by lazy {
        AppSettingsModule {
            AppSettingsRepository {
                AppSettingsStore(this@AlzaMediaApplication)
            }
        }
    }

    /**
     * Hands out applicationContext, read each time the lambda runs, rather than capturing this
     * directly.
     */
    private val settingsPreferenceModule by lazy {
        SettingsFactoryProvider {
            applicationContext
        }
    }

    /**
     * Receives the same two settings module instances as appComponent, so both graphs read
     * settings through one module object rather than through separate copies.
     */
    override fun buildApplicationDelegateComponent(): AppComponent =
        ComponentBuilders.create(MediaApplicationDelegateComponent.Builder::class.java)
            .appSettingsModule(appSettingsModule)
            .settingsPreferenceModule(settingsPreferenceModule)
            .build()

    /**
     * Built on the first read of appComponent, not at application creation. Each lambda of the
     * form { this } gives its module the application instance on demand.
     */
    override val appComponent: MediaAppComponent by lazy {
        ComponentBuilders.create(MediaAppComponent.Builder::class.java)
            .appSettingsModule(appSettingsModule)
            .appFileSystemModule(AppFileSystemModule { this })
            .appRepositoryModule(AppRepositoryModule { this })
            .audioPlayerModule(AudioPlayerModule { this })
            .authBiometricManagerModule(AuthModule.BiometricModule { this })
            .authorizationServiceModule(AuthorizationModule { this })
            .baseContextModule(ContextProvider { this })
            .card3DS2AuthenticatorModule(PaymentCardModule.Card3DS2AuthenticatorModule { this })
            .configurationRepositoryModule(ConfigurationModule { this })
            .contentResolverModule(ContentResolverModule { this })
            .databaseModule(AndroidSqlDriverProvider { this })
            .databaseMigrationModule(DatabaseMigrationModule { this })
            .deviceServicesModule(DeviceServicesModule { this })
            .downloaderWorkerModule(DownloaderWorkerProviderModule { this })
            .downloadNotificationModule(NotificationModule { this })
            .fileRepositoryModule(FileProvidersModule { this })
            .firebaseAnalyticsModule(FirebaseAnalyticsProvider { this })
            .firebaseAppModule(FirebaseAppModule { this })
            .locationGeocoderModule(LocationModule { this })
            .loginApiProviderModule(LoginApiModule { this })
            .migrateServerSetupModule(MigrateServerSetupModule { this })
            .netLogoutModule(NetworkModule.DialogProvider { this })
            .okHttpModule(OkHttpProvider { this })
            .packageManagerModule(PackageManagerModule { this })
            .resourceModule(ResourceResolverProvider { this })
            .systemServiceModule(SystemServiceModule { this })
            .settingsPreferenceModule(settingsPreferenceModule)
            .build()
    }

    /**
     * Passing this lets the provider build the configuration from the application object, and the
     * provider itself is only created on the first request.
     */
    override fun getWorkManagerConfiguration(): Configuration = workConfigurationProvider.getWorkManagerConfiguration(this)

    // Returns true if the action was already registered; otherwise registers it and returns false.
    fun isConnectionActionRegistered(action: String): Boolean {
        // Checks membership and records the action in the same call. For example, the first call
        // with "A" stores "A" and returns false, and every later call with "A" returns true.
        // Nothing ever removes entries, so an action stays registered for the rest of the process.
        return when (registeredActions.contains(action)) {
            true -> true

            false -> {
                registeredActions.add(action)
                false
            }
        }
    }
}
