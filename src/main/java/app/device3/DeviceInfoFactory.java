/*
 * Dagger factory that builds a DeviceInfoProvider from five injected dependencies. create wraps
 * the five providers in a factory. Each get call then pulls one value from every provider and
 * passes them to newInstance, which calls the DeviceInfoProvider constructor. Nothing is cached,
 * so each get yields a new DeviceInfoProvider.
 */
package app.device3;

import android.content.ContentResolver;
import android.content.pm.PackageManager;

import app.configuration.ConfigurationProvider;
import app.storage.KClassProvider;

import cz.pridador.base.device.model.NfcAdapterState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<DeviceInfoProvider> {
    private final Provider<ConfigurationProvider> configurationProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<KClassProvider> settingsProvider;
    private final Provider<NfcAdapterState> nfcStateProvider;

    /**
     * Parameters come in constructor order (configuration, settings, package manager, content
     * resolver, NFC state), not in field declaration order; create and newInstance keep that same
     * order.
     */
    public DeviceInfoFactory(Provider<ConfigurationProvider> configurationProvider, Provider<KClassProvider> settingsProvider, Provider<PackageManager> packageManagerProvider, Provider<ContentResolver> contentResolverProvider, Provider<NfcAdapterState> nfcStateProvider) {
        this.configurationProvider = configurationProvider;
        this.settingsProvider = settingsProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.nfcStateProvider = nfcStateProvider;
    }

    public static DeviceInfoFactory create(Provider<ConfigurationProvider> configurationProvider, Provider<KClassProvider> settingsProvider, Provider<PackageManager> packageManagerProvider, Provider<ContentResolver> contentResolverProvider, Provider<NfcAdapterState> nfcStateProvider) {
        return new DeviceInfoFactory(configurationProvider, settingsProvider, packageManagerProvider, contentResolverProvider, nfcStateProvider);
    }

    public static DeviceInfoProvider newInstance(ConfigurationProvider configurationProvider, KClassProvider settings, PackageManager packageManager, ContentResolver contentResolver, NfcAdapterState nfcAdapterState) {
        return new DeviceInfoProvider(configurationProvider, settings, packageManager, contentResolver, nfcAdapterState);
    }

    @Override
    public DeviceInfoProvider get() {
        // Every dependency is fetched anew here, so whether the passed objects are shared depends
        // on how the providers themselves are bound.
        return newInstance(this.configurationProvider.get(), this.settingsProvider.get(), this.packageManagerProvider.get(), this.contentResolverProvider.get(), this.nfcStateProvider.get());
    }
}
