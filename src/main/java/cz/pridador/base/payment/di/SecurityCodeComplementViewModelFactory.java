/*
 * Supplies the ViewModelCreator for security code complement from a NavigationActionResolver and
 * an AdyenPaymentRepository, both held as Providers until get(). Each get() resolves them and asks
 * PaymentModule.providesSecurityCodeComplementViewModel for a creator. checkNotNullFromProvides
 * rejects a null creator with a NullPointerException.
 */
package cz.pridador.base.payment.di;

import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.payment.repository.AdyenPaymentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecurityCodeComplementViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<NavigationActionResolver> navigationActionResolver;
    private final Provider<AdyenPaymentRepository> adyenPaymentRepository;

    public SecurityCodeComplementViewModelFactory(Provider<NavigationActionResolver> navigationActionResolver, Provider<AdyenPaymentRepository> adyenPaymentRepository) {
        this.navigationActionResolver = navigationActionResolver;
        this.adyenPaymentRepository = adyenPaymentRepository;
    }

    public static SecurityCodeComplementViewModelFactory create(Provider<NavigationActionResolver> navigationActionResolver, Provider<AdyenPaymentRepository> adyenPaymentRepository) {
        return new SecurityCodeComplementViewModelFactory(navigationActionResolver, adyenPaymentRepository);
    }

    /**
     * This calls providesSecurityCodeComplementViewModel, not providesRecurringViewModel. The
     * signature is identical to RecurringViewModelFactory's, so swapping the two module calls
     * would still compile.
     */
    public static ViewModelCreator<?> newInstance(NavigationActionResolver navigationActionResolver, AdyenPaymentRepository adyenPaymentRepository) {
        return Preconditions.checkNotNullFromProvides(PaymentModule.providesSecurityCodeComplementViewModel(navigationActionResolver, adyenPaymentRepository));
    }

    @Override
    public ViewModelCreator<?> get() {
        // No creator is cached, and every call builds one through the module.
        return newInstance(this.navigationActionResolver.get(), this.adyenPaymentRepository.get());
    }
}
