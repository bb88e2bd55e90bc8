/*
 * Supplies the ViewModelCreator for recurring payments from a NavigationActionResolver and an
 * AdyenPaymentRepository. Both are resolved on each get() and passed to
 * PaymentModule.providesRecurringViewModel. The module's result goes through
 * checkNotNullFromProvides, so a null creator throws a NullPointerException.
 */
package cz.pridador.base.payment.di;

import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.payment.repository.AdyenPaymentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecurringViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<NavigationActionResolver> navigationActionResolver;
    /**
     * SecurityCodeComplementViewModelFactory takes the same dependency pair in the same order;
     * only the module method it calls differs.
     */
    private final Provider<AdyenPaymentRepository> adyenPaymentRepository;

    public RecurringViewModelFactory(Provider<NavigationActionResolver> navigationActionResolver, Provider<AdyenPaymentRepository> adyenPaymentRepository) {
        this.navigationActionResolver = navigationActionResolver;
        this.adyenPaymentRepository = adyenPaymentRepository;
    }

    public static RecurringViewModelFactory create(Provider<NavigationActionResolver> navigationActionResolver, Provider<AdyenPaymentRepository> adyenPaymentRepository) {
        return new RecurringViewModelFactory(navigationActionResolver, adyenPaymentRepository);
    }

    public static ViewModelCreator<?> newInstance(NavigationActionResolver navigationActionResolver, AdyenPaymentRepository adyenPaymentRepository) {
        return Preconditions.checkNotNullFromProvides(PaymentModule.providesRecurringViewModel(navigationActionResolver, adyenPaymentRepository));
    }

    @Override
    public ViewModelCreator<?> get() {
        // navigationActionResolver is resolved before adyenPaymentRepository, and a new creator is
        // requested from the module on every call.
        return newInstance(this.navigationActionResolver.get(), this.adyenPaymentRepository.get());
    }
}
