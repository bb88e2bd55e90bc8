package cz.pridador.base.payment.di;

import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.payment.repository.AdyenPaymentRepository;
import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * Shares its inputs with RecurringViewModelFactory. The only difference is
 * providesSecurityCodeComplementViewModel, which the compiler cannot tell apart from the recurring
 * one by signature.
 */
public final class SecurityCodeComplementViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<NavigationActionResolver> navigationActionResolver;
    private final a_2<AdyenPaymentRepository> adyenPaymentRepository;

    public SecurityCodeComplementViewModelFactory(a_2<NavigationActionResolver> navigationActionResolver, a_2<AdyenPaymentRepository> adyenPaymentRepository) {
        this.navigationActionResolver = navigationActionResolver;
        this.adyenPaymentRepository = adyenPaymentRepository;
    }

    public static SecurityCodeComplementViewModelFactory create(a_2<NavigationActionResolver> navigationActionResolver, a_2<AdyenPaymentRepository> adyenPaymentRepository) {
        return new SecurityCodeComplementViewModelFactory(navigationActionResolver, adyenPaymentRepository);
    }

    public static ViewModelCreator<?> newInstance(NavigationActionResolver navigationActionResolver, AdyenPaymentRepository adyenPaymentRepository) {
        return i_2.d(PaymentModule.providesSecurityCodeComplementViewModel(navigationActionResolver, adyenPaymentRepository));
    }

    @Override
    public ViewModelCreator<?> get() {
        // Resolves the resolver and then the repository on each call, matching the parameter order
        // of newInstance.
        return newInstance(this.navigationActionResolver.get(), this.adyenPaymentRepository.get());
    }
}
