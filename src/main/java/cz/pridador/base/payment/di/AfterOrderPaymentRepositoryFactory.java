package cz.pridador.base.payment.di;

import cz.pridador.base.api.payment.api.DeviceFingerprintSource;
import cz.pridador.base.payment.api.AfterOrderPaymentKtorService;
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AfterOrderPaymentRepositoryFactory implements Factory<AfterOrderPaymentRepository> {
    private final Provider<AfterOrderPaymentKtorService> paymentApiProvider;
    private final Provider<DeviceFingerprintSource> apiProvider;

    public AfterOrderPaymentRepositoryFactory(Provider<AfterOrderPaymentKtorService> paymentApiProvider, Provider<DeviceFingerprintSource> apiProvider) {
        this.paymentApiProvider = paymentApiProvider;
        this.apiProvider = apiProvider;
    }

    public static AfterOrderPaymentRepositoryFactory create(Provider<AfterOrderPaymentKtorService> paymentApiProvider, Provider<DeviceFingerprintSource> apiProvider) {
        return new AfterOrderPaymentRepositoryFactory(paymentApiProvider, apiProvider);
    }

    /**
     * The arguments are mixed. The service provider passes through unresolved, while the
     * fingerprint source arrives as a resolved value, so only the fingerprint source is fetched on
     * each get().
     */
    public static AfterOrderPaymentRepository newInstance(Provider<AfterOrderPaymentKtorService> provider, DeviceFingerprintSource deviceFingerprintSource) {
        return Preconditions.checkNotNullFromProvides(PaymentModule.provideAfterOrderPaymentRepository(provider, deviceFingerprintSource));
    }

    @Override
    public AfterOrderPaymentRepository get() {
        // paymentApiProvider is passed as is, without get(). Only apiProvider is resolved here.
        return newInstance(this.paymentApiProvider, this.apiProvider.get());
    }
}
