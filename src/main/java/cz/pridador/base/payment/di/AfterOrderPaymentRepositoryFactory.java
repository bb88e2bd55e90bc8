package cz.pridador.base.payment.di;

import cz.pridador.base.api.payment.api.DeviceFingerprintSource;
import cz.pridador.base.payment.api.AfterOrderPaymentKtorService;
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository;
import hu.f_2;
import hu.i_2;
import wu.a_2;

public final class AfterOrderPaymentRepositoryFactory implements f_2<AfterOrderPaymentRepository> {
    private final a_2<AfterOrderPaymentKtorService> paymentApiProvider;
    private final a_2<DeviceFingerprintSource> apiProvider;

    public AfterOrderPaymentRepositoryFactory(a_2<AfterOrderPaymentKtorService> paymentApiProvider, a_2<DeviceFingerprintSource> apiProvider) {
        this.paymentApiProvider = paymentApiProvider;
        this.apiProvider = apiProvider;
    }

    public static AfterOrderPaymentRepositoryFactory create(a_2<AfterOrderPaymentKtorService> paymentApiProvider, a_2<DeviceFingerprintSource> apiProvider) {
        return new AfterOrderPaymentRepositoryFactory(paymentApiProvider, apiProvider);
    }

    /**
     * The arguments are mixed. The service provider passes through unresolved, while the
     * fingerprint source arrives as a resolved value, so only the fingerprint source is fetched on
     * each get().
     */
    public static AfterOrderPaymentRepository newInstance(a_2<AfterOrderPaymentKtorService> provider, DeviceFingerprintSource deviceFingerprintSource) {
        return i_2.d(PaymentModule.provideAfterOrderPaymentRepository(provider, deviceFingerprintSource));
    }

    @Override
    public AfterOrderPaymentRepository get() {
        // paymentApiProvider is passed as is, without get(). Only apiProvider is resolved here.
        return newInstance(this.paymentApiProvider, this.apiProvider.get());
    }
}
