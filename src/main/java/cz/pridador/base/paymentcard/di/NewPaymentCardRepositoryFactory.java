/*
 * Provides the CardPaymentActionRepository binding by delegating to
 * PaymentCardModule.provideNewPaymentCardRepository with a FormService and a
 * DeviceFingerprintSource. The two providers stay unresolved until get, which fetches both on
 * every call and passes them to newInstance. The module result is checked, so a null makes
 * checkNotNullFromProvides throw rather than reach injected code.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.api.payment.api.DeviceFingerprintSource;
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository;
import formapi.FormService;

public final class NewPaymentCardRepositoryFactory implements dagger.internal.Factory<CardPaymentActionRepository> {
    private final javax.inject.Provider<FormService> formServiceProvider;
    private final javax.inject.Provider<DeviceFingerprintSource> deviceFingerprintSourceProvider;

    public NewPaymentCardRepositoryFactory(javax.inject.Provider<FormService> formServiceProvider, javax.inject.Provider<DeviceFingerprintSource> deviceFingerprintSourceProvider) {
        this.formServiceProvider = formServiceProvider;
        this.deviceFingerprintSourceProvider = deviceFingerprintSourceProvider;
    }

    public static NewPaymentCardRepositoryFactory create(javax.inject.Provider<FormService> formServiceProvider, javax.inject.Provider<DeviceFingerprintSource> deviceFingerprintSourceProvider) {
        return new NewPaymentCardRepositoryFactory(formServiceProvider, deviceFingerprintSourceProvider);
    }

    /**
     * The module result passes through dagger.internal.Preconditions.checkNotNullFromProvides. Argument order must match
     * provideNewPaymentCardRepository: form service, then fingerprint source.
     */
    public static CardPaymentActionRepository newInstance(FormService formService, DeviceFingerprintSource deviceFingerprintSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.provideNewPaymentCardRepository(formService, deviceFingerprintSource));
    }

    /**
     * The providers are resolved in constructor order; whether repeated calls share a repository
     * depends on how the module method and any scoping behave.
     */
    @Override
    public CardPaymentActionRepository get() {
        return newInstance(formServiceProvider.get(), deviceFingerprintSourceProvider.get());
    }
}
