/*
 * Creates a ViewModelCreator from a PaymentCardDataSource and a NavigationActionResolver,
 * delegating to PaymentCardModule.providesPaymentCardsViewModel. Both providers are resolved on
 * each get, in field order, and newInstance passes the values on. checkNotNullFromProvides turns a
 * null module result into an exception rather than an injected null.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import app.paymentcard.PaymentCardDataSource;
import app.navigation.resolve.NavigationActionResolver;

public final class PaymentCardsViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    private final javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider;
    /**
     * Supplies the NavigationActionResolver, the second argument to the module method.
     */
    private final javax.inject.Provider<NavigationActionResolver> navigationProvider;

    /**
     * paymentCardDataSourceProvider holds the PaymentCardDataSource provider. Neither provider is resolved
     * until get().
     */
    public PaymentCardsViewModelFactory(javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider, javax.inject.Provider<NavigationActionResolver> navigationProvider) {
        this.paymentCardDataSourceProvider = paymentCardDataSourceProvider;
        this.navigationProvider = navigationProvider;
    }

    public static PaymentCardsViewModelFactory create(javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider, javax.inject.Provider<NavigationActionResolver> navigationProvider) {
        return new PaymentCardsViewModelFactory(paymentCardDataSourceProvider, navigationProvider);
    }

    /**
     * Callable directly with resolved values; the data source must come before the resolver.
     */
    public static ViewModelCreator<?> newInstance(PaymentCardDataSource paymentCardDataSource, NavigationActionResolver navigationActionResolver) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesPaymentCardsViewModel(paymentCardDataSource, navigationActionResolver));
    }

    @Override
    public ViewModelCreator<?> get() {
        return newInstance(paymentCardDataSourceProvider.get(), navigationProvider.get());
    }
}
