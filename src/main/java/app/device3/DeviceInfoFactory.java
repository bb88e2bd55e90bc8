package app.device3;

import android.content.ContentResolver;
import android.content.pm.PackageManager;

import app.configuration.ConfigurationProvider;
import app.settings.Settings_App;

import cz.pridador.base.device.model.NfcAdapterState;

import hu.f_2;

import wu.a_2;

/**
 * Builds a new DeviceInfoProvider on every get() and caches nothing, so each call pulls all five
 * dependencies again from their holders.
 */
public final class DeviceInfoFactory implements f_2<DeviceInfoProvider> {
    private final a_2<ConfigurationProvider> deviceInfoProvider;
    private final a_2<ContentResolver> contentResolverProvider;
    private final a_2<PackageManager> packageManagerProvider;
    private final a_2<Settings_App> settingsProvider;
    private final a_2<NfcAdapterState> nfcStateProvider;

    /**
     * The parameter order here (configuration, settings, package manager, content resolver, NFC
     * state) is not the field order. Callers must pass the values in this order.
     */
    public DeviceInfoFactory(a_2<ConfigurationProvider> provider, a_2<Settings_App> provider2, a_2<PackageManager> provider3, a_2<ContentResolver> provider4, a_2<NfcAdapterState> provider5) {
        this.deviceInfoProvider = provider;
        this.settingsProvider = provider2;
        this.packageManagerProvider = provider3;
        this.contentResolverProvider = provider4;
        this.nfcStateProvider = provider5;
    }

    public static DeviceInfoFactory create(a_2<ConfigurationProvider> provider, a_2<Settings_App> provider2, a_2<PackageManager> provider3, a_2<ContentResolver> provider4, a_2<NfcAdapterState> provider5) {
        return new DeviceInfoFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static DeviceInfoProvider newInstance(ConfigurationProvider configurationProvider, Settings_App settings, PackageManager packageManager, ContentResolver contentResolver, NfcAdapterState nfcAdapterState) {
        return new DeviceInfoProvider(configurationProvider, settings, packageManager, contentResolver, nfcAdapterState);
    }

    @Override
    public DeviceInfoProvider get() {
        // Values are pulled in the DeviceInfoProvider constructor order, which newInstance
        // forwards unchanged.
        return newInstance(this.deviceInfoProvider.get(), this.settingsProvider.get(), this.packageManagerProvider.get(), this.contentResolverProvider.get(), this.nfcStateProvider.get());
    }
}
