package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import app.paymentcard.PaymentCardDataSource;
import app.navigation.resolve.NavigationActionResolver;

/**
 * Builds the payment cards ViewModelCreator from the card data source and the navigation resolver
 * on each get().
 */
public final class PaymentCardsViewModelFactory implements hu.f_2<ViewModelCreator<?>> {
    private final wu.a_2<PaymentCardDataSource> analyticsProvider;
    private final wu.a_2<NavigationActionResolver> navigationProvider;

    /**
     * analyticsProvider holds the PaymentCardDataSource provider. Neither provider is resolved
     * until get().
     */
    public PaymentCardsViewModelFactory(wu.a_2<PaymentCardDataSource> analyticsProvider, wu.a_2<NavigationActionResolver> navigationProvider) {
        this.analyticsProvider = analyticsProvider;
        this.navigationProvider = navigationProvider;
    }

    public static PaymentCardsViewModelFactory create(wu.a_2<PaymentCardDataSource> analyticsProvider, wu.a_2<NavigationActionResolver> navigationProvider) {
        return new PaymentCardsViewModelFactory(analyticsProvider, navigationProvider);
    }

    /**
     * Argument order must match providesPaymentCardsViewModel.
     */
    public static ViewModelCreator<?> newInstance(PaymentCardDataSource paymentCardDataSource, NavigationActionResolver navigationActionResolver) {
        return hu.i_2.d(PaymentCardModule.providesPaymentCardsViewModel(paymentCardDataSource, navigationActionResolver));
    }

    @Override
    public ViewModelCreator<?> get() {
        return newInstance(analyticsProvider.get(), navigationProvider.get());
    }
}
