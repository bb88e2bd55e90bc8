/*
 * Constructs an FcmManager from six dependencies for Dagger. get() resolves every provider in a
 * fixed order: Firebase apps provider, device provider, package manager, repository, event logger
 * and settings factory. It passes the results to the static provide(), which calls the FcmManager
 * constructor with them in that same order. provide() performs no null check, unlike the
 * module-backed factories, so a null from any provider reaches the FcmManager constructor
 * unchanged. The settings dependency is a Settings.Factory, so FcmManager receives a factory for
 * settings rather than a settings instance.
 */
package cz.pridador.base.fcm.util.fcm;

import android.content.pm.PackageManager;
import cz.pridador.base.fcm.repository.FcmRepository;
import dagger.internal.Factory;
import app.google.DeviceProvider;
import app.firebase.apps.FirebaseAppsProvider;
import javax.inject.Provider;
import app.logging.api.EventLogger;
import com.russhwolf.settings.Settings;

public final class FcmManagerFactory implements Factory<FcmManager> {
    /**
     * Each field is named after the type it provides: firebaseAppsProviderProvider holds
     * FirebaseAppsProvider, deviceProviderProvider holds DeviceProvider, eventLoggerProvider holds
     * EventLogger, and settingsFactoryProvider holds Settings.Factory.
     */
    private final Provider<FirebaseAppsProvider> firebaseAppsProviderProvider;
    private final Provider<DeviceProvider> deviceProviderProvider;
    /**
     * The Android PackageManager comes from a provider like the other dependencies, so this
     * factory never needs a Context itself.
     */
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<FcmRepository> fcmRepositoryProvider;
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<Settings.Factory> settingsFactoryProvider;

    /**
     * The constructor only stores the providers; none is resolved until get().
     */
    public FcmManagerFactory(Provider<FirebaseAppsProvider> firebaseAppsProviderProvider, Provider<DeviceProvider> deviceProviderProvider, Provider<PackageManager> packageManagerProvider, Provider<FcmRepository> fcmRepositoryProvider, Provider<EventLogger> eventLoggerProvider, Provider<Settings.Factory> settingsFactoryProvider) {
        this.firebaseAppsProviderProvider = firebaseAppsProviderProvider;
        this.deviceProviderProvider = deviceProviderProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.fcmRepositoryProvider = fcmRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.settingsFactoryProvider = settingsFactoryProvider;
    }

    public static FcmManagerFactory create(Provider<FirebaseAppsProvider> firebaseAppsProviderProvider, Provider<DeviceProvider> deviceProviderProvider, Provider<PackageManager> packageManagerProvider, Provider<FcmRepository> fcmRepositoryProvider, Provider<EventLogger> eventLoggerProvider, Provider<Settings.Factory> settingsFactoryProvider) {
        return new FcmManagerFactory(firebaseAppsProviderProvider, deviceProviderProvider, packageManagerProvider, fcmRepositoryProvider, eventLoggerProvider, settingsFactoryProvider);
    }

    public static FcmManager provide(FirebaseAppsProvider firebaseAppsProvider, DeviceProvider deviceProvider, PackageManager packageManager, FcmRepository fcmRepository, EventLogger eventLogger, Settings.Factory settingsFactory) {
        return new FcmManager(firebaseAppsProvider, deviceProvider, packageManager, fcmRepository, eventLogger, settingsFactory);
    }

    @Override
    public FcmManager get() {
        // Each call builds one fresh FcmManager.
        return provide(firebaseAppsProviderProvider.get(), deviceProviderProvider.get(), packageManagerProvider.get(), fcmRepositoryProvider.get(), eventLoggerProvider.get(), settingsFactoryProvider.get());
    }
}
