package cz.pridador.base.payment.repository;

import app.google.DeviceProvider;

/**
 * Each get() builds a new DeviceFingerprintRepository around the DeviceProvider fetched at that
 * moment. No instance is kept between calls.
 */
public final class PaymentDataRepositoryFactory implements hu.f_2<DeviceFingerprintRepository> {
    private final wu.a_2<DeviceProvider> serviceProvider;

    public PaymentDataRepositoryFactory(wu.a_2<DeviceProvider> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static PaymentDataRepositoryFactory create(wu.a_2<DeviceProvider> serviceProvider) {
        return new PaymentDataRepositoryFactory(serviceProvider);
    }

    public static DeviceFingerprintRepository newInstance(DeviceProvider deviceProvider) {
        return new DeviceFingerprintRepository(deviceProvider);
    }

    @Override
    public DeviceFingerprintRepository get() {
        return newInstance(serviceProvider.get());
    }
}
