/*
 * Obtains a PaymentsClientProvider from PaymentModule.providePaymentsClient by combining a
 * DeviceProvider with an Android Context. Both inputs are kept as Providers. The module's result
 * is checked with checkNotNullFromProvides, so a null client provider fails with a
 * NullPointerException.
 */
package cz.pridador.base.payment.di;

import android.content.Context;
import app.google.DeviceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentsClientFactory implements Factory<PaymentsClientProvider> {
    private final Provider<DeviceProvider> deviceProvider;
    private final Provider<Context> contextProvider;

    public PaymentsClientFactory(Provider<DeviceProvider> deviceProvider, Provider<Context> contextProvider) {
        this.deviceProvider = deviceProvider;
        this.contextProvider = contextProvider;
    }

    public static PaymentsClientFactory create(Provider<DeviceProvider> deviceProvider, Provider<Context> contextProvider) {
        return new PaymentsClientFactory(deviceProvider, contextProvider);
    }

    /**
     * Can be called directly when a DeviceProvider and a Context are already at hand, without any
     * Provider wrappers.
     */
    public static PaymentsClientProvider newInstance(DeviceProvider deviceProvider, Context context) {
        return Preconditions.checkNotNullFromProvides(PaymentModule.providePaymentsClient(deviceProvider, context));
    }

    @Override
    public PaymentsClientProvider get() {
        // Both providers are resolved per call, deviceProvider before contextProvider.
        return newInstance(this.deviceProvider.get(), this.contextProvider.get());
    }
}
