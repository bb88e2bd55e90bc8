/*
 * Obtains an AfterOrderPaymentRepository from PaymentModule.provideAfterOrderPaymentRepository.
 * That method takes the Ktor service as a Provider together with a DeviceFingerprintSource that is
 * already resolved. Its result goes through Preconditions.checkNotNullFromProvides, so a null
 * return fails with a NullPointerException at injection time instead of reaching callers.
 */
package cz.pridador.base.payment.di;

import cz.pridador.base.api.payment.api.DeviceFingerprintSource;
import cz.pridador.base.payment.api.AfterOrderPaymentKtorService;
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AfterOrderPaymentRepositoryFactory implements Factory<AfterOrderPaymentRepository> {
    /**
     * This provider is passed on unresolved, so building the repository here does not by itself
     * create an AfterOrderPaymentKtorService.
     */
    private final Provider<AfterOrderPaymentKtorService> ktorServiceProvider;
    private final Provider<DeviceFingerprintSource> deviceFingerprintSourceProvider;

    public AfterOrderPaymentRepositoryFactory(Provider<AfterOrderPaymentKtorService> ktorServiceProvider, Provider<DeviceFingerprintSource> deviceFingerprintSourceProvider) {
        this.ktorServiceProvider = ktorServiceProvider;
        this.deviceFingerprintSourceProvider = deviceFingerprintSourceProvider;
    }

    public static AfterOrderPaymentRepositoryFactory create(Provider<AfterOrderPaymentKtorService> ktorServiceProvider, Provider<DeviceFingerprintSource> deviceFingerprintSourceProvider) {
        return new AfterOrderPaymentRepositoryFactory(ktorServiceProvider, deviceFingerprintSourceProvider);
    }

    /**
     * The mixed signature matches the module method: the service stays a Provider, while the
     * fingerprint source is passed as an instance.
     */
    public static AfterOrderPaymentRepository newInstance(Provider<AfterOrderPaymentKtorService> provider, DeviceFingerprintSource deviceFingerprintSource) {
        return Preconditions.checkNotNullFromProvides(PaymentModule.provideAfterOrderPaymentRepository(provider, deviceFingerprintSource));
    }

    @Override
    public AfterOrderPaymentRepository get() {
        // ktorServiceProvider is passed as is, without get(). Only deviceFingerprintSourceProvider is resolved here.
        return newInstance(this.ktorServiceProvider, this.deviceFingerprintSourceProvider.get());
    }
}
