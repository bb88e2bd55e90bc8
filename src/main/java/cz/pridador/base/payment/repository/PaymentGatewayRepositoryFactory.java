package cz.pridador.base.payment.repository;

import cz.pridador.base.api.payment.api.DeviceFingerprintSource;
import cz.pridador.base.payment.api.FastOrderKtorService;
import kotlinx.serialization.json.Json;

public final class PaymentGatewayRepositoryFactory implements hu.f_2<FastOrderApiRepository> {
    private final wu.a_2<FastOrderKtorService> apiProvider;
    private final wu.a_2<DeviceFingerprintSource> paymentApiProvider;
    private final wu.a_2<Json> jsonProvider;

    public PaymentGatewayRepositoryFactory(wu.a_2<FastOrderKtorService> apiProvider, wu.a_2<DeviceFingerprintSource> paymentApiProvider, wu.a_2<Json> jsonProvider) {
        this.apiProvider = apiProvider;
        this.paymentApiProvider = paymentApiProvider;
        this.jsonProvider = jsonProvider;
    }

    public static PaymentGatewayRepositoryFactory create(wu.a_2<FastOrderKtorService> apiProvider, wu.a_2<DeviceFingerprintSource> paymentApiProvider, wu.a_2<Json> jsonProvider) {
        return new PaymentGatewayRepositoryFactory(apiProvider, paymentApiProvider, jsonProvider);
    }

    /**
     * The service arrives as its provider, not an instance, so FastOrderApiRepository decides when
     * to resolve it. Passing apiProvider.get() would not match this signature.
     */
    public static FastOrderApiRepository newInstance(wu.a_2<FastOrderKtorService> apiProvider, DeviceFingerprintSource paymentApi, Json json) {
        return new FastOrderApiRepository(apiProvider, paymentApi, json);
    }

    /**
     * Only the fingerprint source and Json are resolved here. apiProvider is handed over
     * unresolved.
     */
    @Override
    public FastOrderApiRepository get() {
        return newInstance(apiProvider, paymentApiProvider.get(), jsonProvider.get());
    }
}
