package cz.pridador.base.payment.di;

import android.content.Context;
import app.google.DeviceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentsClientFactory implements Factory<PaymentsClientProvider> {
    private final Provider<DeviceProvider> firstProvider;
    private final Provider<Context> contextProvider;

    public PaymentsClientFactory(Provider<DeviceProvider> firstProvider, Provider<Context> contextProvider) {
        this.firstProvider = firstProvider;
        this.contextProvider = contextProvider;
    }

    public static PaymentsClientFactory create(Provider<DeviceProvider> firstProvider, Provider<Context> contextProvider) {
        return new PaymentsClientFactory(firstProvider, contextProvider);
    }

    /**
     * The DeviceProvider comes first and the Context second, matching providePaymentsClient.
     */
    public static PaymentsClientProvider newInstance(DeviceProvider deviceProvider, Context context) {
        return Preconditions.checkNotNullFromProvides(PaymentModule.providePaymentsClient(deviceProvider, context));
    }

    @Override
    public PaymentsClientProvider get() {
        // Both providers are resolved per call, firstProvider before contextProvider.
        return newInstance(this.firstProvider.get(), this.contextProvider.get());
    }
}
