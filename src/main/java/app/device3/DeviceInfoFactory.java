package app.device3;

import android.content.ContentResolver;
import android.content.pm.PackageManager;

import app.configuration.ConfigurationProvider;
import app.storage.KClassProvider;

import cz.pridador.base.device.model.NfcAdapterState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DeviceInfoProvider on every get() and caches nothing, so each call pulls all five
 * dependencies again from their holders.
 */
public final class DeviceInfoFactory implements Factory<DeviceInfoProvider> {
    private final Provider<ConfigurationProvider> deviceInfoProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<KClassProvider> settingsProvider;
    private final Provider<NfcAdapterState> nfcStateProvider;

    /**
     * The parameter order here (configuration, settings, package manager, content resolver, NFC
     * state) is not the field order. Callers must pass the values in this order.
     */
    public DeviceInfoFactory(Provider<ConfigurationProvider> provider, Provider<KClassProvider> provider2, Provider<PackageManager> provider3, Provider<ContentResolver> provider4, Provider<NfcAdapterState> provider5) {
        this.deviceInfoProvider = provider;
        this.settingsProvider = provider2;
        this.packageManagerProvider = provider3;
        this.contentResolverProvider = provider4;
        this.nfcStateProvider = provider5;
    }

    public static DeviceInfoFactory create(Provider<ConfigurationProvider> provider, Provider<KClassProvider> provider2, Provider<PackageManager> provider3, Provider<ContentResolver> provider4, Provider<NfcAdapterState> provider5) {
        return new DeviceInfoFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static DeviceInfoProvider newInstance(ConfigurationProvider configurationProvider, KClassProvider settings, PackageManager packageManager, ContentResolver contentResolver, NfcAdapterState nfcAdapterState) {
        return new DeviceInfoProvider(configurationProvider, settings, packageManager, contentResolver, nfcAdapterState);
    }

    @Override
    public DeviceInfoProvider get() {
        // Values are pulled in the DeviceInfoProvider constructor order, which newInstance
        // forwards unchanged.
        return newInstance(this.deviceInfoProvider.get(), this.settingsProvider.get(), this.packageManagerProvider.get(), this.contentResolverProvider.get(), this.nfcStateProvider.get());
    }
}
