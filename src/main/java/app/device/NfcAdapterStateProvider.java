/*
 * Dagger factory that supplies NfcAdapterState from DeviceServicesModule.provideNfcAdapter. get()
 * routes through the static provideNfcAdapterState, which null-checks the module result with
 * Preconditions.checkNotNull, so a null adapter state throws at injection time. Nothing is cached,
 * so every get() queries the module anew.
 */
package app.device;

import cz.pridador.base.device.model.NfcAdapterState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NfcAdapterStateProvider implements Factory<NfcAdapterState> {

    private final DeviceServicesModule module;

    public NfcAdapterStateProvider(DeviceServicesModule deviceServicesModule) {
        this.module = deviceServicesModule;
    }

    public static NfcAdapterStateProvider create(DeviceServicesModule deviceServicesModule) {
        return new NfcAdapterStateProvider(deviceServicesModule);
    }

    public static NfcAdapterState provideNfcAdapterState(DeviceServicesModule deviceServicesModule) {
        return Preconditions.checkNotNull(deviceServicesModule.provideNfcAdapter());
    }

    @Override
    public NfcAdapterState get() {
        return provideNfcAdapterState(this.module);
    }
}
