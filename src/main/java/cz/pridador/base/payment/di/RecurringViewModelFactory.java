package cz.pridador.base.payment.di;

import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.payment.repository.AdyenPaymentRepository;
import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * Takes the same two dependencies as SecurityCodeComplementViewModelFactory. Only the module
 * method differs, so calling the wrong one would still compile.
 */
public final class RecurringViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<NavigationActionResolver> navigationActionResolver;
    private final a_2<AdyenPaymentRepository> adyenPaymentRepository;

    public RecurringViewModelFactory(a_2<NavigationActionResolver> navigationActionResolver, a_2<AdyenPaymentRepository> adyenPaymentRepository) {
        this.navigationActionResolver = navigationActionResolver;
        this.adyenPaymentRepository = adyenPaymentRepository;
    }

    public static RecurringViewModelFactory create(a_2<NavigationActionResolver> navigationActionResolver, a_2<AdyenPaymentRepository> adyenPaymentRepository) {
        return new RecurringViewModelFactory(navigationActionResolver, adyenPaymentRepository);
    }

    public static ViewModelCreator<?> newInstance(NavigationActionResolver navigationActionResolver, AdyenPaymentRepository adyenPaymentRepository) {
        return i_2.d(PaymentModule.providesRecurringViewModel(navigationActionResolver, adyenPaymentRepository));
    }

    @Override
    public ViewModelCreator<?> get() {
        // Both providers are resolved on every call, with the resolver first and the repository
        // second.
        return newInstance(this.navigationActionResolver.get(), this.adyenPaymentRepository.get());
    }
}
