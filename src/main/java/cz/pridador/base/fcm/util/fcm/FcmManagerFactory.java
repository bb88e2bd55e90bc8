package cz.pridador.base.fcm.util.fcm;

import android.content.pm.PackageManager;
import cz.pridador.base.fcm.repository.FcmRepository;
import dagger.internal.Factory;
import app.google.DeviceProvider;
import app.firebase.apps.FirebaseAppsProvider;
import javax.inject.Provider;
import app.logging.api.EventLogger;
import com.russhwolf.settings.Settings;

/**
 * Builds a new FcmManager on each get(). Each of the six providers is resolved at that moment.
 */
public final class FcmManagerFactory implements Factory<FcmManager> {
    /**
     * Field names do not match their types. notifier holds FirebaseAppsProvider, tokenStore holds
     * DeviceProvider, preferences holds EventLogger, and sourceFactory holds
     * Settings.Factory.
     */
    private final Provider<FirebaseAppsProvider> notifier;
    private final Provider<DeviceProvider> tokenStore;
    private final Provider<PackageManager> packageManager;
    private final Provider<FcmRepository> repository;
    private final Provider<EventLogger> preferences;
    private final Provider<Settings.Factory> sourceFactory;

    public FcmManagerFactory(Provider<FirebaseAppsProvider> provider, Provider<DeviceProvider> provider2, Provider<PackageManager> provider3, Provider<FcmRepository> provider4, Provider<EventLogger> provider5, Provider<Settings.Factory> provider6) {
        this.notifier = provider;
        this.tokenStore = provider2;
        this.packageManager = provider3;
        this.repository = provider4;
        this.preferences = provider5;
        this.sourceFactory = provider6;
    }

    public static FcmManagerFactory create(Provider<FirebaseAppsProvider> provider, Provider<DeviceProvider> provider2, Provider<PackageManager> provider3, Provider<FcmRepository> provider4, Provider<EventLogger> provider5, Provider<Settings.Factory> provider6) {
        return new FcmManagerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static FcmManager provide(FirebaseAppsProvider firebaseAppsProvider, DeviceProvider deviceProvider, PackageManager packageManager, FcmRepository fcmRepository, EventLogger eventLogger, Settings.Factory settingsFactory) {
        // Arguments must follow the FcmManager constructor order.
        return new FcmManager(firebaseAppsProvider, deviceProvider, packageManager, fcmRepository, eventLogger, settingsFactory);
    }

    @Override
    public FcmManager get() {
        return provide(notifier.get(), tokenStore.get(), packageManager.get(), repository.get(), preferences.get(), sourceFactory.get());
    }
}
