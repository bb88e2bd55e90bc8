/*
 * Produces DeviceFingerprintRepository objects for Dagger from a DeviceProvider. get resolves the
 * provider and passes its value to newInstance, which calls the constructor, so every get yields a
 * new repository holding whatever DeviceProvider the binding returns.
 */
package cz.pridador.base.payment.repository;

import app.google.DeviceProvider;

public final class PaymentDataRepositoryFactory implements dagger.internal.Factory<DeviceFingerprintRepository> {
    private final javax.inject.Provider<DeviceProvider> deviceProvider;

    public PaymentDataRepositoryFactory(javax.inject.Provider<DeviceProvider> deviceProvider) {
        this.deviceProvider = deviceProvider;
    }

    public static PaymentDataRepositoryFactory create(javax.inject.Provider<DeviceProvider> deviceProvider) {
        return new PaymentDataRepositoryFactory(deviceProvider);
    }

    public static DeviceFingerprintRepository newInstance(DeviceProvider deviceProvider) {
        return new DeviceFingerprintRepository(deviceProvider);
    }

    @Override
    public DeviceFingerprintRepository get() {
        return newInstance(deviceProvider.get());
    }
}
