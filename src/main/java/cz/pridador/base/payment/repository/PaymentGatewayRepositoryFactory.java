/*
 * Builds FastOrderApiRepository for Dagger from a Ktor fast-order service, a device fingerprint
 * source and a kotlinx Json instance. Unlike the other two dependencies, the service provider
 * itself is passed into the repository. The service is therefore obtained whenever the repository
 * asks for it, not when the repository is built.
 */
package cz.pridador.base.payment.repository;

import cz.pridador.base.api.payment.api.DeviceFingerprintSource;
import cz.pridador.base.payment.api.FastOrderKtorService;
import kotlinx.serialization.json.Json;

public final class PaymentGatewayRepositoryFactory implements dagger.internal.Factory<FastOrderApiRepository> {
    private final javax.inject.Provider<FastOrderKtorService> apiProvider;
    private final javax.inject.Provider<DeviceFingerprintSource> deviceFingerprintSourceProvider;
    private final javax.inject.Provider<Json> jsonProvider;

    public PaymentGatewayRepositoryFactory(javax.inject.Provider<FastOrderKtorService> apiProvider, javax.inject.Provider<DeviceFingerprintSource> deviceFingerprintSourceProvider, javax.inject.Provider<Json> jsonProvider) {
        this.apiProvider = apiProvider;
        this.deviceFingerprintSourceProvider = deviceFingerprintSourceProvider;
        this.jsonProvider = jsonProvider;
    }

    public static PaymentGatewayRepositoryFactory create(javax.inject.Provider<FastOrderKtorService> apiProvider, javax.inject.Provider<DeviceFingerprintSource> deviceFingerprintSourceProvider, javax.inject.Provider<Json> jsonProvider) {
        return new PaymentGatewayRepositoryFactory(apiProvider, deviceFingerprintSourceProvider, jsonProvider);
    }

    /**
     * Takes the service as a Provider but the fingerprint source and Json as values; keep this
     * split if the repository constructor changes.
     */
    public static FastOrderApiRepository newInstance(javax.inject.Provider<FastOrderKtorService> apiProvider, DeviceFingerprintSource deviceFingerprintSource, Json json) {
        return new FastOrderApiRepository(apiProvider, deviceFingerprintSource, json);
    }

    /**
     * Only two providers are resolved here; apiProvider is forwarded unresolved.
     */
    @Override
    public FastOrderApiRepository get() {
        return newInstance(apiProvider, deviceFingerprintSourceProvider.get(), jsonProvider.get());
    }
}
