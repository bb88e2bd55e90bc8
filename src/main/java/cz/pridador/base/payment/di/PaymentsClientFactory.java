package cz.pridador.base.payment.di;

import android.content.Context;
import app.google.DeviceProvider;
import hu.f_2;
import hu.i_2;
import wu.a_2;

public final class PaymentsClientFactory implements f_2<PaymentsClientProvider> {
    private final a_2<DeviceProvider> firstProvider;
    private final a_2<Context> contextProvider;

    public PaymentsClientFactory(a_2<DeviceProvider> firstProvider, a_2<Context> contextProvider) {
        this.firstProvider = firstProvider;
        this.contextProvider = contextProvider;
    }

    public static PaymentsClientFactory create(a_2<DeviceProvider> firstProvider, a_2<Context> contextProvider) {
        return new PaymentsClientFactory(firstProvider, contextProvider);
    }

    /**
     * The DeviceProvider comes first and the Context second, matching providePaymentsClient.
     */
    public static PaymentsClientProvider newInstance(DeviceProvider deviceProvider, Context context) {
        return i_2.d(PaymentModule.providePaymentsClient(deviceProvider, context));
    }

    @Override
    public PaymentsClientProvider get() {
        // Both providers are resolved per call, firstProvider before contextProvider.
        return newInstance(this.firstProvider.get(), this.contextProvider.get());
    }
}
